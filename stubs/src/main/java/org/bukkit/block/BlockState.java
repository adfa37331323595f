// Part of the stand-in for the Bukkit API (stubs/): a snapshot of a block, written back by update().
package org.bukkit.block;

public class BlockState {

    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    /**
     * Writes nothing back, unlike Bukkit.
     */
    public boolean update() {
        return true;
    }
}
