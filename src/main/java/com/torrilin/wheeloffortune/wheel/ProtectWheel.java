/*
 * Guards a wheel against breaking. protectwheel saves protected=yes for the wheel in DataConfig,
 * sets the item frames near its stored location to fixed, and tags the same blocks DeleteWheel
 * clears with 'Unbreakable' metadata owned by this plugin. Bukkit block metadata is kept only in
 * memory, so the saved flag is what lasts across restarts. init rebuilds the tags from that flag
 * by calling protectwheel for each wheel marked yes.
 */
package com.torrilin.wheeloffortune.wheel;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;

import java.util.Collection;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class ProtectWheel {

    /**
     * Uses the same data layout as DeleteWheel: a Location at Wheels.<name>.location and a
     * direction of x+, z+, x-, or z-. Calling it again on a protected wheel sets the same flag and
     * metadata again.
     */
    public static void protectwheel(String wofname) {

        // Each FixedMetadataValue is bound to this plugin as its owner.
        Plugin plugin = Main.getPlugin(Main.class);

        Location wofloctmp;

        wofloctmp = (Location) DataConfig.get().get("Wheels." + wofname + ".location");
        // The assert only runs when assertions are enabled. Otherwise a missing location throws a
        // NullPointerException at the clone.
        assert wofloctmp != null;
        // Cloned because Location.add mutates in place. Walking the config's own Location would
        // shift the stored value.
        Location wofloc = wofloctmp.clone();
        // The flag is saved before the world is touched, so it stays saved even if a later step
        // throws, for example when the direction is missing and equals is called on null.
        DataConfig.get().set("Wheels." + wofname + ".protected", "yes");
        DataConfig.save();
        // Starts two blocks below the stored location, at the bottom row of the pattern.
        wofloc.add(0, -2, 0);
        Location entloc = wofloc.clone();

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("x+")) {

            // Moves the search centre back up to the stored location. The block walk uses wofloc,
            // so it is not affected.
            entloc.add(0, 2, 0);

            // Half-extents 0.5, 1.5, 1.5 find frames within half a block of the stored location
            // along x and within 1.5 along y and z.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 0.5, 1.5, 1.5);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    ((ItemFrame) entity).setFixed(true);
                }
            }

            // Visits the same offsets as DeleteWheel's x+ branch: (0,-2,0), (-1,-2,0), then the 3
            // by 4 face at x=0 from y-2 to y+1. Setting the key on (0,-2,0) twice just replaces
            // the value.
            wofloc.getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, -1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 1, -2).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 1, -2).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 1, -2).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));

        }

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("z+")) {

            entloc.add(0, 2, 0);

            // The x+ box turned across x, thin along z.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1.5, 1.5, 0.5);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    ((ItemFrame) entity).setFixed(true);
                }
            }

            // The face spans x-1 to x+1 at z=0, and the extra block is (0,-2,-1).
            wofloc.getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, -1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-1, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-2, 1, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-2, 1, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-2, 1, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));

        }

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("x-")) {

            entloc.add(0, 2, 0);

            // This box reaches a full block along x, wider than the x+ search.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1, 1.5, 1.5);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    ((ItemFrame) entity).setFixed(true);
                }
            }

            // add(0,0,0) tags the same block again. The face is then tagged at x-1, and (0,-2,0)
            // is the extra block.
            wofloc.getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-1, 0, -1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 1, -2).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 1, -2).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 1, -2).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));

        }

        if (DataConfig.get().getString("Wheels." + wofname + ".direction").equals("z-")) {

            entloc.add(0, 2, 0);

            // Half-extents 1.5, 2, 1 make this search taller and deeper than the other facings.
            Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1.5, 2, 1);
            for (Entity entity : nearbyEnt) {
                if (entity instanceof ItemFrame) {
                    ((ItemFrame) entity).setFixed(true);
                }
            }

            // The face is tagged at z-1 for x-1 to x+1, and (0,-2,0) is the extra block.
            wofloc.getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(0, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-1, 0, -1).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-2, 1, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-2, 1, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(-2, 1, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));
            wofloc.add(1, 0, 0).getBlock().setMetadata("Unbreakable", new FixedMetadataValue(plugin, "true"));

        }

    }

    /**
     * Rebuilds the in-memory protection from the data file by running protectwheel for every wheel
     * whose saved flag is yes.
     */
    public static void init() {

        try {

            // getKeys(false) returns only the wheel names directly under Wheels. With no Wheels
            // section, getConfigurationSection returns null, and the resulting exception is
            // swallowed by the catch.
            Set<String> wheelset = DataConfig.get().getConfigurationSection("Wheels").getKeys(false);

            for (String eachwheel : wheelset) {

                // A wheel with no protected value makes getString return null, so equals throws.
                // Because the catch wraps the whole loop, this ends the loop for every wheel after
                // it.
                if (DataConfig.get().getString("Wheels." + eachwheel + ".protected").equals("yes")) {
                    // Each call saves the data file again and sets the flag to yes once more.
                    protectwheel(eachwheel);
                }

            }

        } catch (Exception ignored) {}

    }

}
