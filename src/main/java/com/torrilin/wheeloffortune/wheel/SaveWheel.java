/*
 * Promotes the wheel staged under Wheels.WOFTemp to a wheel with the caller's name. It tags the
 * frame at the staged location, copies the staged keys, deletes the staged section, saves both
 * config files and tells the player. Any exception, such as a missing staged location, becomes the
 * message to run /wof tool first.
 */
package com.torrilin.wheeloffortune.wheel;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.files.WheelConfig;
import com.torrilin.wheeloffortune.programming.Message;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class SaveWheel {

    public static void save(String wheelname, Player player) {
        try {
            Plugin plugin = Main.getPlugin(Main.class);
            NamespacedKey key = new NamespacedKey(plugin, "WheelName");

            Location wheelloc = DataConfig.get().getLocation("Wheels.WOFTemp.location");
            // Only entities within half a block of the staged location on each axis are checked.
            Collection<Entity> spinframe = wheelloc.getWorld().getNearbyEntities(wheelloc, 0.5, 0.5, 0.5);
            for (Entity e: spinframe) {
                if (e instanceof ItemFrame){
                    ItemStack item = ((ItemFrame) e).getItem();
                    ItemMeta meta = item.getItemMeta();
                    if (meta != null && meta.getDisplayName().contains("Spin Wheel")){
                        PersistentDataContainer container = meta.getPersistentDataContainer();
                        // Stamps the name into the item's persistent data under the plugin's
                        // WheelName key; the meta and the item are then written back to the frame.
                        container.set(key, PersistentDataType.STRING, wheelname);
                        item.setItemMeta(meta);
                        ((ItemFrame) e).setItem(item);
                    }
                }
            }

            // Copies only top-level keys, and must run before the staged section is cleared below.
            for(String s : DataConfig.get().getConfigurationSection("Wheels.WOFTemp").getKeys(false)){
                DataConfig.get().set("Wheels."+wheelname+"."+s, DataConfig.get().get("Wheels.WOFTemp."+s));
            }
            DataConfig.get().set("Wheels.WOFTemp", null);
            DataConfig.save();
            WheelConfig.add(wheelname);
            WheelConfig.save();
            Message.info(player, "[WheelOfFortune] "+wheelname+" saved.");
        } catch (Exception e) {
            Message.error(player, "[WheelOfFortune] Please use the tool "+ChatColor.GOLD+"/wof tool"+ChatColor.RED+" to create a wheel first.");
        }
    }

}
