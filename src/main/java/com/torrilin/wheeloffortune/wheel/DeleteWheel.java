/*
 * Tears down a named wheel. It reads the wheel's stored location and facing from DataConfig,
 * removes the item frames around that location, and sets a fixed pattern of blocks to air
 * according to the facing. It then drops the wheel's entries from DataConfig and WheelConfig and
 * saves both files. The data is removed last because every earlier step reads the location and
 * direction from it.
 */
package com.torrilin.wheeloffortune.wheel;

import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.files.WheelConfig;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;

public class DeleteWheel {

    /**
     * Expects wofname to be a key under Wheels, with a Location at .location and one of x+, z+,
     * x-, z- at .direction. Any other direction skips the world changes, but the data is still
     * deleted.
     */
    public static void deletewheel(String wofname) {

        Location wofloctmp;

        wofloctmp = (Location) DataConfig.get().get("Wheels." + wofname + ".location");
        // The assert only runs when assertions are enabled. Otherwise a missing location fails
        // with a NullPointerException at the clone.
        assert wofloctmp != null;
        // Cloned because Location.add changes the object in place. Without the copy, the offsets
        // below would move the Location held in the loaded config.
        Location wofloc = wofloctmp.clone();
        wofloc.add(0, -2, 0);
        // A separate copy, so the block walk does not move the frame search centre. Adding 2 back
        // puts it on the stored location.
        Location entloc = wofloc.clone();

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("x+")) {

            entloc.add(0, 2, 0);

            // Half-extents 0.1, 1.5, 1.5 give a slab three blocks tall and wide but thin along x,
            // so only frames in that plane are removed.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 0.1, 1.5, 1.5);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    entity.remove();
                }
            }

            // Each add moves the same Location relative to the previous block. With the stored
            // location as (0,0,0), this clears (0,-2,0) and (-1,-2,0). It then clears rows z-1 to
            // z+1 at x=0 for each y from -2 to +1: a 3 by 4 face plus one extra block.
            wofloc.getBlock().setType(Material.AIR);
            wofloc.add(-1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, -1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 1, -2).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 1, -2).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 1, -2).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);

        }

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("z+")) {

            entloc.add(0, 2, 0);

            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1.5, 1.5, 0.1);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    entity.remove();
                }
            }

            // The same walk turned across x: the face spans x-1 to x+1 at z=0, and the extra block
            // is (0,-2,-1).
            wofloc.getBlock().setType(Material.AIR);
            wofloc.add(0, 0, -1).getBlock().setType(Material.AIR);
            wofloc.add(-1, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-2, 1, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-2, 1, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-2, 1, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);

        }

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("x-")) {

            entloc.add(0, 2, 0);

            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 0.1, 1.5, 1.5);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    entity.remove();
                }
            }

            // add(0,0,0) repeats this block. The face is then cleared at x-1, and (0,-2,0) is the
            // extra block.
            wofloc.getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-1, 0, -1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 1, -2).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 1, -2).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 1, -2).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 1).getBlock().setType(Material.AIR);

        }

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("z-")) {

            entloc.add(0, 2, 0);

            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1.5, 1.5, 0.1);
            for (Entity entity : nearbyEnt) {
                // Only in this branch is each frame unfixed before it is removed.
                if (entity instanceof ItemFrame) {
                    ((ItemFrame) entity).setFixed(false);
                    entity.remove();
                }
            }

            // The face is cleared at z-1 for x-1 to x+1, and (0,-2,0) is the extra block.
            wofloc.getBlock().setType(Material.AIR);
            wofloc.add(0, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-1, 0, -1).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-2, 1, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-2, 1, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(-2, 1, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);
            wofloc.add(1, 0, 0).getBlock().setType(Material.AIR);

        }

            // Setting the Wheels entry to null drops its whole subtree, including location,
            // direction and protected.
            DataConfig.get().set("Wheels." + wofname, null);
            DataConfig.save();

        // WheelConfig keeps the wheel under a top-level key with its name, removed the same way.
        WheelConfig.get().set(wofname, null);
        WheelConfig.save();

    }

}
