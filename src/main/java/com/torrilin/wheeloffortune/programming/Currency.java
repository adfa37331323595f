/*
 * Takes payment for one spin according to Var.currencytype and reports whether the spin may go
 * ahead. There are four modes: experience levels, PlayerPoints points, an item and amount set per
 * wheel in WheelConfig, or any other value read as a global Material name. Each branch messages
 * the player on success or shortfall. Config or points-plugin failures are sent to ops through
 * Message.op and count as a refusal.
 */
package com.torrilin.wheeloffortune.programming;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.WheelConfig;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class Currency {

    /**
     * In the level and item modes, a false result means nothing was taken from the player.
     */
    public static boolean pay(Player player, ItemFrame frame){
        Plugin plugin = Main.getPlugin(Main.class);
        // Var.currencyamt is the global cost; the perwheel branch replaces it with the wheel's own
        // amount.
        int currencyamt = Var.currencyamt;

        if (Var.currencytype.equalsIgnoreCase("level")){

            // Example: at level 12 with a cost of 5, the player is left at level 7; at level 4 the
            // spin is refused.
            if (player.getLevel() >= currencyamt){
                int levelremaining = player.getLevel() - currencyamt;
                player.setLevel(levelremaining);

                Message.player(player,"Payment of " + currencyamt + " levels accepted, good luck.");
                return  true;
            } else {
                Message.error(player,"You require " + currencyamt + " levels to spin the wheel");
                return false;
            }
        } else if (Var.currencytype.equalsIgnoreCase("points")) {

            try {
                // The whole amount is requested in one take call, and any exception from the
                // PlayerPoints API becomes an op warning and a refusal.
                if (PlayerPoints.getAPI().take(player.getUniqueId(), currencyamt)){
                    Message.player(player,"Payment of " + currencyamt + " points accepted, good luck.");
                    return  true;
                } else {
                    Message.error(player,"You require " + currencyamt + " points to spin the wheel");
                    return false;
                }
            } catch (Exception e){
                Message.op("PlayerPoints plugin not working with WOF, please make sure PlayerPoints is running.  If still not working, please contact the e-mail address found in the config file.");
                return false;
            }

        } else if (Var.currencytype.equalsIgnoreCase("perwheel")){

            // The wheel name comes from the WheelName string in the framed item's persistent data.
            // If that key is missing, the name is null and the amount lookup below fails into the
            // op warning.
            NamespacedKey key = new NamespacedKey(plugin, "WheelName");

            ItemMeta meta = frame.getItem().getItemMeta();
            PersistentDataContainer container = meta.getPersistentDataContainer();

            String wheelname = container.get(key, PersistentDataType.STRING);
            Material item = null;
            int amount = 0;

            try {
                // currency-amount is stored as text, so it is parsed here; a missing or
                // non-numeric value warns ops and refuses the spin.
                currencyamt = Integer.parseInt(WheelConfig.get().getString(wheelname + ".currency-amount"));
            } catch (Exception e) {
                Message.op("Please check the currency amount in WheelConfig.yml for wheel " + wheelname + ", seems incorrect.");
                return false;
            }

            // Sums every stack of the currency material across the inventory; stacks of 64 and 10
            // give 74, enough for a cost of 70. The material is resolved inside the loop, so a bad
            // currency-type is reported on the first slot.
            for(ItemStack stack : player.getInventory().getContents()){

                try {
                    item = Material.valueOf(WheelConfig.get().getString(wheelname + ".currency-type").toUpperCase());
                } catch (Exception e) {
                    Message.op("Please check the currency type in WheelConfig.yml for wheel " + wheelname + ", seems incorrect.");
                    return false;
                }

                if(stack != null) {
                    if (stack.getType().toString().equalsIgnoreCase(item.toString())) {
                        amount = amount + stack.getAmount();
                    }
                }

            }

            if (amount >= currencyamt){
                // removeItem takes the cost from as many matching stacks as needed, so one
                // ItemStack of the full amount is enough.
                ItemStack payment = new ItemStack(item, currencyamt);

                player.getInventory().removeItem(payment);

                // Builds a readable name from the enum constant, e.g. GOLD_INGOT becomes gold
                // ingot.
                String currency =  item.toString().replace("_", " ");

                Message.player(player, "Payment of " + currencyamt + " " + currency.toLowerCase() + " accepted, good luck.");
                return true;
            } else {
                String currency = item.toString().replace("_", " ");
                Message.error(player, "You need " + currencyamt + " " + currency.toLowerCase() + " to spin the wheel.");
                return false;

            }

        } else {

            // Any other currencytype value is read as a Material name shared by all wheels, priced
            // at Var.currencyamt. It then follows the same count-then-remove steps as the
            // per-wheel branch.
            Material item = null;
            int amount = 0;

            for(ItemStack stack : player.getInventory().getContents()){
                try {
                    item = Material.valueOf(Var.currencytype.toUpperCase());
                } catch (Exception e) {
                    Message.op("Please check the currency type in config.yml, seems incorrect.");
                    return false;
                }

                if(stack != null) {
                    if (stack.getType().toString().equalsIgnoreCase(item.toString())) {
                        amount = amount + stack.getAmount();
                    }
                }

            }

            if (amount >= currencyamt){
                ItemStack payment = new ItemStack(item, currencyamt);

                player.getInventory().removeItem(payment);

                String currency =  item.toString().replace("_", " ");

                Message.player(player, "Payment of " + currencyamt + " " + currency.toLowerCase() + " accepted, good luck.");
                return true;
            } else {
                String currency = item.toString().replace("_", " ");
                Message.error(player, "You need " + currencyamt + " " + currency.toLowerCase() + " to spin the wheel.");
                return false;

            }

        }
    }
}
