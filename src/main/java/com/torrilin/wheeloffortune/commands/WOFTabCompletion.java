/*
 * Suggests arguments for /wof. For the first argument it offers every subcommand name to players
 * with wof.tool or op, and only "spins" to everyone else. For the second argument it offers saved
 * wheel names or online player names, depending on the subcommand. Console senders get an empty
 * list, and for later arguments it returns null, so the server falls back to its default
 * completion.
 */
package com.torrilin.wheeloffortune.commands;

import com.torrilin.wheeloffortune.files.DataConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class WOFTabCompletion implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
	    if (!(sender instanceof Player)) {
	        return Collections.emptyList();
	    }
	    Player player = (Player) sender;
		if (args.length == 1) {
		    List<String> commandlist1 = new ArrayList<>();
			// Whether the admin names are shown depends only on wof.tool or op, although each
			// subcommand checks its own permission when it runs.
			if(player.hasPermission("wof.tool") || player.isOp()) {
			    commandlist1.add("bonus");
			    commandlist1.add("delete");
			    commandlist1.add("list");
			    commandlist1.add("protect");
			    commandlist1.add("reload");
			    commandlist1.add("save");
			    commandlist1.add("tool");
			    commandlist1.add("tp");
			    commandlist1.add("unprotect");
			    commandlist1.add("view");
			} 
			    commandlist1.add("spins");
			return commandlist1;
		} else if (args.length == 2) {
		    List<String> commandlist2 = new ArrayList<>();
			// no saved wheels yet means there is no "Wheels" section
			Set<String> wheelset = DataConfig.get().isConfigurationSection("Wheels")
					? DataConfig.get().getConfigurationSection("Wheels").getKeys(false)
					: Collections.<String>emptySet();
				// args[0] is compared case-sensitively here, so for example "Delete" gets no
				// suggestions even though the command handler accepts it.
				if (args[0].equals("bonus")) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						commandlist2.add(p.getName());
					}
				}
				// Delete, protect, tp and unprotect all suggest the same wheel names, taken from
				// the top-level keys of the Wheels section.
				if (args[0].equals("delete")) {
					commandlist2.addAll(wheelset);
				}
				if (args[0].equals("protect")) {
					commandlist2.addAll(wheelset);
				}
				if (args[0].equals("tp")) {
					commandlist2.addAll(wheelset);
				}
				if (args[0].equals("unprotect")) {
					commandlist2.addAll(wheelset);
				}
				if (args[0].equals("view")) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						commandlist2.add(p.getName());
					}
				}
			return commandlist2;
		}
		return null;
	}
}
