/*
 * Lifts a wheel's protection. It sets its protected flag to "no" and saves the data file, then
 * uses the stored direction to unfix the item frames around the stored location and strip this
 * plugin's "Unbreakable" metadata from a fixed pattern of blocks. Every offset is applied to one
 * Location that each add call moves in place, so each step is relative to the block touched just
 * before it. In every direction the walk covers a wall 3 wide and 4 high, spanning two blocks
 * below to one above the stored location, plus one extra block beside its bottom row.
 */
package com.torrilin.wheeloffortune.wheel;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;

import java.util.Collection;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.plugin.Plugin;

public class UnprotectWheel {

    public static void unprotectwheel(String wofname){

        Plugin plugin = Main.getPlugin(Main.class);

        // A missing location leaves wofloctmp null; the assert checks this only when assertions
        // are enabled, and otherwise clone throws.
        Location wofloctmp = (Location) DataConfig.get().get("Wheels."+wofname+".location");
        assert wofloctmp != null;
        // The copy is what gets moved below, so the Location held by the configuration stays
        // unchanged.
        Location wofloc = wofloctmp.clone();
        DataConfig.get().set("Wheels."+wofname+".protected","no");
        DataConfig.save();

        // Two blocks below the stored location is the bottom row of the wall.
        wofloc.add(0,-2,0);
        // Taken before the block walk moves wofloc, then raised back to the stored location for
        // the frame search.
        Location entloc = wofloc.clone();

        // The four direction checks are independent; a missing or unknown direction
        // (Objects.equals tolerates null) changes only the protected flag.
        if (Objects.equals(DataConfig.get().getString("Wheels." + wofname + ".direction"),("x+"))){

            entloc.add(0,2,0);
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 0.5, 1.5, 1.5);
            for(Entity entity : nearbyEnt){
                if(entity instanceof ItemFrame){
                    ((ItemFrame) entity).setFixed(false);
                }
            }

            // Walk the wheel's blocks and clear their protection metadata
            wofloc.getBlock().removeMetadata("Unbreakable",plugin);

            // Offsets relative to the stored location: this clears (-1,-2,0), then the wall at x=0
            // with z from -1 to 1 and y from -2 to 1; each add(0,1,-2) returns to z=-1 one row
            // higher.
            wofloc.add(-1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,-1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,1,-2).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,1,-2).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,1,-2).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

        }
        if (Objects.equals(DataConfig.get().getString("Wheels." + wofname + ".direction"),("z+"))){


            entloc.add(0,2,0);
            // Half-widths 1.5 in x and 0.5 in z fit a wall lying in the x-y plane.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1.5, 1.5, 0.5);
            for(Entity entity : nearbyEnt){
                if(entity instanceof ItemFrame){
                    ((ItemFrame) entity).setFixed(false);
                }
            }

            wofloc.getBlock().removeMetadata("Unbreakable",plugin);

            // Relative to the stored location: clears (0,-2,-1), then the wall at z=0 with x from
            // -1 to 1 and y from -2 to 1; each add(-2,1,0) returns to x=-1 one row higher.
            wofloc.add(0,0,-1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-1,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-2,1,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-2,1,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-2,1,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

        }
        if (Objects.equals(DataConfig.get().getString("Wheels." + wofname + ".direction"),("x-"))){

            entloc.add(0,2,0);
            // The x half-width is 1 here, against 0.5 in the x+ search.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1, 1.5, 1.5);
            for(Entity entity : nearbyEnt){
                if(entity instanceof ItemFrame){
                    ((ItemFrame) entity).setFixed(false);
                }
            }

            wofloc.getBlock().removeMetadata("Unbreakable",plugin);

            // add(0,0,0) leaves the position unchanged, so the start block (0,-2,0) is cleared
            // again before the walk covers the wall at x=-1 with z from -1 to 1 and y from -2 to
            // 1.
            wofloc.add(0,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-1,0,-1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,1,-2).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,1,-2).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,1,-2).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,1).getBlock().removeMetadata("Unbreakable",plugin);

        }
        if (Objects.equals(DataConfig.get().getString("Wheels." + wofname + ".direction"),("z-"))){

            entloc.add(0,2,0);
            // This box is taller than the others, 2.0 blocks each way vertically.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1.5, 2.0, 1.0);
            for(Entity entity : nearbyEnt){
                if(entity instanceof ItemFrame){
                    ((ItemFrame) entity).setFixed(false);
                }
            }

            wofloc.getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(0,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            // As for x-, the start block is cleared twice, then the walk covers the wall at z=-1
            // with x from -1 to 1 and y from -2 to 1.
            wofloc.add(-1,0,-1).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-2,1,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-2,1,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(-2,1,0).getBlock().removeMetadata("Unbreakable",plugin);
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);

            // Final block (1,1,-1), the top corner of the z- wall.
            wofloc.add(1,0,0).getBlock().removeMetadata("Unbreakable",plugin);
        }
    }

}
