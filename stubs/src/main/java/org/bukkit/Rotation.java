// Part of the stand-in for the Bukkit API (stubs/): an item's turn in a frame, in steps of 45°.
package org.bukkit;

public enum Rotation {
    NONE, CLOCKWISE_45, CLOCKWISE, CLOCKWISE_135, FLIPPED, FLIPPED_45, COUNTER_CLOCKWISE, COUNTER_CLOCKWISE_45;

    public Rotation rotateClockwise() {
        return values()[(ordinal() + 1) % 8];
    }
}
