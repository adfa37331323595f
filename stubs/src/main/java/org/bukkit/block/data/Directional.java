// Part of the stand-in for the Bukkit API (stubs/): the data of a block that faces one way, such as a wall sign.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public class Directional extends BlockData {

    private BlockFace facing;

    public Directional(BlockFace facing) {
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }

    /**
     * Takes any face; Bukkit throws for one not in getFaces().
     */
    public void setFacing(BlockFace facing) {
        this.facing = facing;
    }
}
