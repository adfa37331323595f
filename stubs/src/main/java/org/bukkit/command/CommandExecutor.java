// Part of the stand-in for the Bukkit API (stubs/): what runs a command.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
