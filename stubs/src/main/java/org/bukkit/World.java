// Part of the stand-in for the Bukkit API (stubs/): one world of blocks, all AIR at first, the item frames hung in it and the items dropped on it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;

public class World {

    private static final BlockFace[] SIDES = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};

    private final String name;
    public final Map<List<Integer>, Block> blocks = new HashMap<>();
    public final List<ItemFrame> frames = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), place -> new Block(this, x, y, z));
    }

    /** Hangs a frame in the block at location on its first solid side, facing away from it. */
    public Entity spawnEntity(Location location, EntityType type) {
        int x = location.getBlockX(), y = location.getBlockY(), z = location.getBlockZ();
        for (int i = 0; i < SIDES.length; i++) {
            BlockFace wall = SIDES[i];
            if (getBlockAt(x + wall.getModX(), y, z + wall.getModZ()).getType().isSolid()) {
                ItemFrame frame = new ItemFrame(new Location(this, x + .5 + wall.getModX() * .46875, y + .5,
                        z + .5 + wall.getModZ() * .46875), SIDES[(i + 2) % 4]);
                frames.add(frame);
                return frame;
            }
        }
        throw new IllegalArgumentException("no wall to hang an item frame on at " + x + " " + y + " " + z);
    }

    /** The frames whose box overlaps the box location ± (dx, dy, dz); touching is not overlapping. */
    public Collection<Entity> getNearbyEntities(Location location, double dx, double dy, double dz) {
        // Only item frames are searched; Bukkit also returns players and other entities.
        List<Entity> found = new ArrayList<>();
        for (ItemFrame frame : frames) {
            Location at = frame.getLocation();
            double halfx = frame.getFacing().getModX() != 0 ? .03125 : .375;
            double halfz = frame.getFacing().getModZ() != 0 ? .03125 : .375;
            if (Math.abs(at.getX() - location.getX()) < halfx + dx && Math.abs(at.getY() - location.getY()) < .375 + dy
                    && Math.abs(at.getZ() - location.getZ()) < halfz + dz) {
                found.add(frame);
            }
        }
        return found;
    }

    /** Drops item on the ground at location; the server prints it. */
    public void dropItem(Location location, ItemStack item) {
        // Returns nothing and spawns no item entity; Bukkit's dropItem returns the Item.
        System.out.println("[server] dropped " + item.getType() + " x" + item.getAmount() + " at " + location.getX() + " "
                + location.getY() + " " + location.getZ());
    }

    /**
     * Plays nothing; Bukkit plays the sound for nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
