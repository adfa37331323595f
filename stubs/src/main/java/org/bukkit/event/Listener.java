// Part of the stand-in for the Bukkit API (stubs/): a class whose @EventHandler methods handle events.
package org.bukkit.event;

public interface Listener {
}
