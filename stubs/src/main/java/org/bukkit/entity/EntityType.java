// Part of the stand-in for the Bukkit API (stubs/): the kinds of entity that can be spawned.
package org.bukkit.entity;

public enum EntityType {
    ITEM_FRAME
}
