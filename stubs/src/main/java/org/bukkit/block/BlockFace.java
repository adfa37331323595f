// Part of the stand-in for the Bukkit API (stubs/): the six sides of a block.
package org.bukkit.block;

public enum BlockFace {
    /**
     * No getModY here, unlike Bukkit's BlockFace.
     */
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0), UP(0, 0), DOWN(0, 0);

    private final int modX;
    private final int modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }

    public int getModX() {
        return modX;
    }

    public int getModZ() {
        return modZ;
    }
}
