/*
 * Builds the wheel tool, one blaze rod named in gold, into a static field; until init runs,
 * wheeltool is null.
 */
package com.torrilin.wheeloffortune.items;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

    public static ItemStack wheeltool;

    public static void init(){

        ItemStack item = new ItemStack(Material.BLAZE_ROD, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "Wheel Tool");
        item.setItemMeta(meta);
        wheeltool = item;
    }
}
