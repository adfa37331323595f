// Part of the stand-in for the Bukkit API (stubs/): one place in the world, with its type, facing, sign lines and metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private BlockFace facing = BlockFace.NORTH;
    String[] lines = {"", "", "", ""};
    public final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        facing = BlockFace.NORTH;
        lines = new String[] {"", "", "", ""};
    }

    private boolean isWallSign() {
        return type.name().endsWith("_WALL_SIGN");
    }

    public BlockData getBlockData() {
        return isWallSign() ? new Directional(facing) : new BlockData();
    }

    /**
     * Only a Directional's facing is used here; Bukkit's setBlockData also sets the block's type
     * from the data.
     */
    public void setBlockData(BlockData data) {
        if (data instanceof Directional directional) {
            facing = directional.getFacing();
        }
    }

    public BlockState getState() {
        return isWallSign() ? new Sign(this) : new BlockState(this);
    }

    /**
     * Another plugin's value under the same key replaces this one here; Bukkit keeps each
     * plugin's.
     */
    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void removeMetadata(String key, Plugin plugin) {
        if (metadata.containsKey(key) && metadata.get(key).getOwningPlugin() == plugin) {
            metadata.remove(key);
        }
    }
}
