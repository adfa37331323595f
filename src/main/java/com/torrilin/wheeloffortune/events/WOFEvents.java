/*
 * Bukkit listener for three player actions. Right-clicking a block with the wheel tool hands off
 * to CreateWheel.buildWheel. Right-clicking a "Spin Wheel" item frame passes through checks on
 * DataConfig, Spins and Currency before SpinWheel.startSpin runs. Breaking a block tagged
 * "Unbreakable" is cancelled. The listener keeps no state of its own; everything it reads lives in
 * DataConfig, Var and the plugin config.
 */
package com.torrilin.wheeloffortune.events;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.items.ItemManager;
import com.torrilin.wheeloffortune.programming.Currency;
import com.torrilin.wheeloffortune.programming.Message;
import com.torrilin.wheeloffortune.programming.Spins;
import com.torrilin.wheeloffortune.programming.Var;
import com.torrilin.wheeloffortune.wheel.CreateWheel;
import com.torrilin.wheeloffortune.wheel.SpinWheel;

import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class WOFEvents implements Listener {

    /**
     * The tool is recognised by comparing item meta, not the whole stack, so the stack size does
     * not matter. Only RIGHT_CLICK_BLOCK counts, so clicking air does nothing.
     */
    @EventHandler
    public void wofToolRtClk(PlayerInteractEvent event){

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK){

                // getItem is null for an empty hand, so this check must come before getItemMeta is
                // read.
                if (event.getItem() != null) {
                    if (event.getItem().getItemMeta().equals(ItemManager.wheeltool.getItemMeta())) {

                        Player player = event.getPlayer();


                        if (player.isOp() || player.hasPermission("wof.tool")){
                            CreateWheel.buildWheel(player);
                        } else {
                            // Without op or wof.tool the player is sent Var.toolnoperm and the
                            // tool item is removed from their inventory.
                            Message.error(player, Var.toolnoperm);
                            player.getInventory().remove(event.getItem());
                        }
                    }
                }

        }
    }

    /**
     * Each early return leaves the spin unstarted with no payment taken, and any exception thrown
     * along the way is caught and dropped, ending the click.
     */
    @EventHandler
    public void wofSpinRtClk(PlayerInteractEntityEvent event){

        if (event.getRightClicked() instanceof ItemFrame) {
            try {
                Player player = event.getPlayer();
                Plugin plugin = Main.getPlugin(Main.class);
                ItemFrame frame = (ItemFrame) event.getRightClicked();

                ItemStack frameitem = frame.getItem();

                if (!frameitem.getItemMeta().getDisplayName().contains("Spin Wheel")) {
                    return;
                }

                // A wheel still stored under the WOFTemp key stops every spin: ops are told how to
                // resolve it and the clicking player gets an error.
                if (DataConfig.get().contains("Wheels.WOFTemp")) {
                    Message.op("There is an unsaved wheel, use /wof delete WOFTemp or /wof save <name>");
                    Message.error(player, "There has been an error, wheels are out of order.  Ops have been notified, if none are online, please contact a Mod.");
                    return;
                }

                // The allowance is chosen in this order. With permissions set to "use" it is the
                // highest wof.spins.N node. Otherwise it is Var.spinamt, unless spinper is
                // "nolimit", which fixes it at 1000.
                int spinamt;
                if (Var.permissions.equalsIgnoreCase("use")) {
                    spinamt = Spins.checkPerm(player, player);
                } else if (!Var.spinper.equalsIgnoreCase("nolimit")) {
                    spinamt = Var.spinamt;
                } else {
                    spinamt = 1000;
                }

                // checkPerm returns -1 when no wof.spins node matched, and it has already messaged
                // the player.
                if (spinamt == -1) {
                    return;
                }

                // recalc "yes" makes newSpin only refresh spinsleft without logging a timestamp.
                // It returns false only when the window is full and no bonus is held.
                if (Spins.newSpin(player, spinamt, "yes", player) == false) {
                    return;
                }

                // Payment is skipped when the plugin config's currency-type is "none". Otherwise
                // the short-circuit runs Currency.pay, which messages the player itself on
                // refusal.
                if (plugin.getConfig().getString("currency-type").equalsIgnoreCase("none") || Currency.pay(player, frame)) {
                    SpinWheel.startSpin(player, frame, spinamt);

                }

            } catch (Exception e){
               //ignore

            }

        }
    }

    @EventHandler
    public void backboardBreak(BlockBreakEvent event){

        if (event.getBlock().hasMetadata("Unbreakable")){
            event.setCancelled(true);
        }

    }

}
