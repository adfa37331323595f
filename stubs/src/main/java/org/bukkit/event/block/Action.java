// Part of the stand-in for the Bukkit API (stubs/): how a player interacts.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
