// Part of the stand-in for the Bukkit API (stubs/): a thing in the world that is not a block; here only item frames.
package org.bukkit.entity;

public interface Entity {

    void remove();
}
