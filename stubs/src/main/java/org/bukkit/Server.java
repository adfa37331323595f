// Part of the stand-in for the Bukkit API (stubs/): the server, its one world, its players, its plugins and its ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

    public final File folder;
    public final World world = new World("world");
    public final List<Player> players = new ArrayList<>();
    /** Players who have left: still among getOfflinePlayers, as OfflinePlayer objects that are not a Player. */
    public final List<OfflinePlayer> left = new ArrayList<>();
    /** Command lines the server was asked to run that are no plugin's. */
    public final List<String> ran = new ArrayList<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long now;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));

    public Server(File folder) {
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public OfflinePlayer[] getOfflinePlayers() {
        List<OfflinePlayer> seen = new ArrayList<>(players);
        seen.addAll(left);
        return seen.toArray(new OfflinePlayer[0]);
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public void broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    /**
     * An unknown line is recorded and answers true; Bukkit answers false for a command nobody
     * registered.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
            if (command != null) {
                return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        System.out.println("[server] ran: " + line);
        ran.add(line);
        return true;
    }

    /** Runs one tick: every task due by now, each once; tasks scheduled meanwhile wait for the next tick. */
    public void tick() {
        now++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            task.tick(now);
        }
        tasks.removeIf(BukkitRunnable::isCancelled);
    }

    /** What the server prints for an exception that a plugin lets out. */
    public static void error(Throwable thrown) {
        System.out.println("[server] error: " + thrown);
    }
}
