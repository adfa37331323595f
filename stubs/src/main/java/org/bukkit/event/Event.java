// Part of the stand-in for the Bukkit API (stubs/): something that happens on the server and reaches the listeners.
package org.bukkit.event;

public abstract class Event {
}
