// Part of the stand-in for the Bukkit API (stubs/): a task the server runs later, once or every period, counted in ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private long due;
    private long every;
    private boolean cancelled;

    public void runTaskLater(Plugin plugin, long delay) {
        runTaskTimer(plugin, delay, 0);
    }

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        due = Bukkit.getServer().now + delay;
        every = period;
        Bukkit.getServer().tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Runs the task when it is due at tick now, then plans its next run or ends it. */
    public void tick(long now) {
        if (cancelled || due > now) {
            return;
        }
        try {
            run();
        } catch (RuntimeException e) {
            Server.error(e);
        }
        if (every > 0) {
            due = now + every;
        } else {
            cancelled = true;
        }
    }
}
