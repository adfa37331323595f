// Part of the stand-in for the Bukkit API (stubs/): an item frame on a wall, with its item, rotation, facing and fixed flag.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Rotation;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's item frame, this one cannot change its facing after construction, and remove
 * only takes it out of its world's frame list.
 */
public class ItemFrame implements Entity {

    private final Location location;
    private final BlockFace facing;
    private ItemStack item = new ItemStack(Material.AIR, 0);
    private Rotation rotation = Rotation.NONE;
    private boolean fixed;

    public ItemFrame(Location location, BlockFace facing) {
        this.location = location;
        this.facing = facing;
    }

    public Location getLocation() {
        return location.clone();
    }

    public BlockFace getFacing() {
        return facing;
    }

    public ItemStack getItem() {
        return item.clone();
    }

    public void setItem(ItemStack item) {
        this.item = item == null ? new ItemStack(Material.AIR, 0) : item.clone();
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public void remove() {
        location.getWorld().frames.remove(this);
    }
}
