/*
 * Handles the /wof command for players. It rejects console senders, then dispatches on the first
 * argument to subcommands that give out the wheel tool, reload the config files, and save, delete,
 * list, teleport to, protect or unprotect wheels stored in DataConfig under "Wheels.<name>". Other
 * subcommands grant bonus spins or show spin counts. Each subcommand checks its own permission or
 * operator status, then the argument count, before calling the wheel, Spins or ItemManager
 * helpers. Every path returns true, so the server never prints its own usage text.
 */
package com.torrilin.wheeloffortune.commands;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.files.WheelConfig;
import com.torrilin.wheeloffortune.items.ItemManager;
import com.torrilin.wheeloffortune.programming.Message;
import com.torrilin.wheeloffortune.programming.Spins;
import com.torrilin.wheeloffortune.wheel.DeleteWheel;
import com.torrilin.wheeloffortune.wheel.ProtectWheel;
import com.torrilin.wheeloffortune.wheel.SaveWheel;
import com.torrilin.wheeloffortune.wheel.UnprotectWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WOFCommands implements CommandExecutor {
	
	/**
	 * Taken from the running Main instance; only the reload subcommand uses it, to reload the main
	 * config.
	 */
	private Plugin plugin = Main.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("wof")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "[WheelOfFortune] Cannot be run from console.");
				return true;
			}
			Player player = (Player) sender;
			// With no arguments, a player without wof.tool or op sees only the spins usage, and
			// anyone else sees the full subcommand list over two lines.
			if(args.length < 1) {
				if(!player.hasPermission("wof.tool") && !player.isOp()) {
					Message.error(player, "[WheelOfFortune] Usage: /wof <spins>");
					return true;
				} else {
				Message.error(player, "[WheelOfFortune] Usage: /wof <tool>|<reload>|<save>|<delete>|<list>");
				Message.error(player, "<tp>|<view>|<spins>|<protect>|<unprotect>|<bonus>");
				return true;
				}
			}
			// These subcommand checks are separate ifs, not else-ifs, but args[0] can equal at
			// most one name, so at most one block runs. An unknown name reaches the final return
			// with no message.
			if(args[0].equalsIgnoreCase("tool")) {
				if(player.hasPermission("wof.tool") || player.isOp()) {
				// The tool is only given when exactly one argument is present; for example "/wof
				// tool x" prints the usage instead.
				if(args.length != 1) {
					Message.error(player, "[WheelOfFortune] Usage: /wof <tool>");
				} else {
					player.getInventory().addItem(ItemManager.wheeltool);
				}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("reload")) {
				if(player.hasPermission("wof.reload") || player.isOp()) {
					if(args.length != 1) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <reload>");
					} else {
						// The main config, DataConfig and WheelConfig are reloaded before
						// reload-message is read, so an edited message shows on this same reload.
						plugin.reloadConfig();
						DataConfig.reload();
						WheelConfig.reload();
						sender.sendMessage(ChatColor.GREEN + DataConfig.get().getString("reload-message"));
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("save")) {
				if(player.hasPermission("wof.save") || player.isOp()) {
					if(args.length != 2) {
							Message.error(player, "[WheelOfFortune] Usage: /wof <save> <name>");		
					} else if(DataConfig.get().getConfigurationSection("Wheels."+args[1]) != null) {
							Message.error(player, "[WheelOfFortune] There is already a wheel of that name.");
					} else {
							SaveWheel.save(args[1], player);
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("delete")) {
				if(player.hasPermission("wof.delete") || player.isOp()) {
					if(args.length == 2) {
						try {
							// For an unknown wheel get returns null and the equals call throws,
							// which the catch below reports as an invalid name. A wheel whose
							// protected value is "yes" is refused before any deletion.
							if(DataConfig.get().get("Wheels."+args[1]+".protected").equals("yes")) {
								Message.error(player, "[WheelOfFortune] Wheel is protected, please unprotect to delete.");
								return true;
							}
							DeleteWheel.deletewheel(args[1]);
							player.sendMessage(ChatColor.RED + "[WheelOfFortune] " + args[1] + " deleted.");
						} catch(Exception e) {
							Message.error(player, "[WheelOfFortune] Please enter a valid wheel name, use"+ChatColor.AQUA+" /wof list"+ChatColor.RED+" to see a list of wheels on this server.");
						}
					} else {
							Message.error(player, "[WheelOfFortune] Usage: /wof <delete> <name>");
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("list")) {
				if(player.hasPermission("wof.list") || player.isOp()) {
					if(args.length != 1) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <list>");
					} else {
						try {
							List<String> wheellist = new ArrayList<>();
							// With no wheels saved there is no "Wheels" section, so
							// getConfigurationSection returns null and getKeys throws; the catch
							// reports this as "None found".
							Set<String> wheelset = DataConfig.get().getConfigurationSection("Wheels").getKeys(false);
							for(String eachwheel : wheelset) {
							wheellist.add(eachwheel);
							}
							// The list's toString gives "[a, b]"; the regex strips the leading [
							// and trailing ], so the player sees "a, b".
							Message.player(player, "[WheelOfFortune] " +wheellist.toString().replaceAll("(^\\[|\\]$)", ""));
						} catch(Exception e) {
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[WheelOfFortune] None found");
						}
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("tp")) {
				if(player.hasPermission("wof.tp") || player.isOp()) {
					if(args.length != 2) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <tp> <name>");
					} else {
						try {
							// The stored value is cast to Location; any exception while reading,
							// casting or teleporting is reported as an invalid wheel name.
							player.teleport((Location)DataConfig.get().get("Wheels."+args[1]+".location"));
						} catch(Exception e){
							Message.error(player, "[WheelOfFortune] Please enter a valid wheel name, use"+ChatColor.AQUA+" /wof list"+ChatColor.RED+" to see a list of wheels on this server.");
						}
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("protect")) {
				if(player.hasPermission("wof.protect") || player.isOp()) {
					if(args.length != 2) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <protect> <name>");
					} else {
						try {
							// Any exception thrown by ProtectWheel is reported as an invalid wheel
							// name, and the success message is sent only when the call returns
							// normally.
							ProtectWheel.protectwheel(args[1]);
							Message.player(player, "[WheelOfFortune] "+ args[1] + " protected.");
						} catch(Exception e) {
							Message.error(player, "[WheelOfFortune] Please enter a valid wheel name, use"+ChatColor.AQUA+" /wof list"+ChatColor.RED+" to see a list of wheels on this server.");
						}
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("unprotect")) {
				if(player.hasPermission("wof.unprotect") || player.isOp()) {
					if(args.length != 2) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <unprotect> <name>");
					} else {
						UnprotectWheel.unprotectwheel(args[1]);
						Message.player(player, "[WheelOfFortune] "+ args[1] + " unprotected.");
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			if(args[0].equalsIgnoreCase("bonus")) {
				if(player.hasPermission("wof.bonus") || player.isOp()) {
					if(args.length!=3) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <bonus> <player> <amount>");
					} else {
						// The target name and amount go to Spins.addSpins as raw strings, along
						// with the sender.
						Spins.addSpins(player, args[1], args[2]);
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			// This subcommand needs no permission; countSpins gets the string "none" here, while
			// view passes a real player name.
			if(args[0].equalsIgnoreCase("spins")) {
				if(args.length != 1) {
					Message.error(player, "[WheelOfFortune] Usage: /wof <spins>");
				} else {
					Spins.countSpins(player, "none");
				}	
			}
			if(args[0].equalsIgnoreCase("view")) {
				if(player.hasPermission("wof.view") || player.isOp()) {
					if(args.length != 2) {
						Message.error(player, "[WheelOfFortune] Usage: /wof <view> <player>");
					} else {
						boolean found = false;
						// Every player known to the server is scanned for a case-insensitive name
						// match, and entries with a null name are skipped. The first match's
						// stored name, in its real case, goes to countSpins and lastspins. Setting
						// found stops the "Player not found" message.
						for(OfflinePlayer olplayer : Bukkit.getOfflinePlayers()){
							if (olplayer.getName() != null && olplayer.getName().equalsIgnoreCase(args[1])) {
								Spins.countSpins(player, olplayer.getName());
								Spins.lastspins(player, olplayer.getName());
								found = true;
								break;
							}
						}
						if (!found) {
							Message.error(player, "Player not found.");
						}
					}
				} else { 
					Message.error(player, "You do not have permission to use this command.");
					return true;
				}
			}
			return true;
		}
		return true;
	}
}
