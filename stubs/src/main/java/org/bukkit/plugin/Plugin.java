// Part of the stand-in for the Bukkit API (stubs/): a plugin as the server and other code see it.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    String getName();

    File getDataFolder();

    FileConfiguration getConfig();

    void reloadConfig();

    void onEnable();

    void onDisable();
}
