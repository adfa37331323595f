// Part of the stand-in for the Bukkit API (stubs/): a block's data, here only a wall sign's facing has any.
package org.bukkit.block.data;

public class BlockData {
}
