// Part of the stand-in for the Bukkit API (stubs/): what completes a command's argument on tab.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
