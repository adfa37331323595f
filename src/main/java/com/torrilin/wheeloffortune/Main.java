package com.torrilin.wheeloffortune;

import com.torrilin.wheeloffortune.commands.WOFCommands;
import com.torrilin.wheeloffortune.commands.WOFTabCompletion;
import com.torrilin.wheeloffortune.events.WOFEvents;
import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.files.TutorialConfig;
import com.torrilin.wheeloffortune.files.WheelConfig;
import com.torrilin.wheeloffortune.items.ItemManager;
import com.torrilin.wheeloffortune.wheel.DeleteWheel;
import com.torrilin.wheeloffortune.wheel.ProtectWheel;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs the plugin's startup and shutdown steps, and also clears any temporary wheel named WOFTemp.
 */
public final class Main extends JavaPlugin implements CommandExecutor {
	
	public void onEnable() {
		
		//creates default config if there isn't one
		saveDefaultConfig();
		// The data file is set up before anything reads it. The reload message default is what
		// /wof reload prints later.
		DataConfig.setup();
		DataConfig.get().addDefault("reload-message", "[WheelOfFortune] Plugin reloaded.");
		DataConfig.get().options().copyDefaults(true);
		DataConfig.save();
		TutorialConfig.init();
		WheelConfig.setup();
		WheelConfig.get().options().copyDefaults(true);
		WheelConfig.save();
		
		//registers events
		getServer().getPluginManager().registerEvents(new WOFEvents(), this);
		
		//registers commands
		getCommand("wof").setExecutor(new WOFCommands());
		getCommand("wof").setTabCompleter(new WOFTabCompletion());
		
		//item manager
		ItemManager.init();
		
		//protects wheels and removes any leftover temporary wheel
		ProtectWheel.init();
		// A wheel saved as WOFTemp does not outlast a restart. It is deleted here as well as in
		// onDisable, so one is also cleared if shutdown never removed it.
		if(DataConfig.get().contains("Wheels."+"WOFTemp")) {
			DeleteWheel.deletewheel("WOFTemp");
		}
		
		//lets console know plugin is enabled
		getServer().getConsoleSender().sendMessage((ChatColor.GREEN + "[WheelOfFortune] Plugin is Enabled."));
	}
	
	public void onDisable() {
		//Clears any temporary wheel
		if(DataConfig.get().contains("Wheels."+"WOFTemp")) {
			DeleteWheel.deletewheel("WOFTemp");
		}
		
		//lets console know plugin is disabled
		getServer().getConsoleSender().sendMessage((ChatColor.RED + "[WheelOfFortune] Plugin is Disabled."));
	}
}
