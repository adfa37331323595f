/*
 * Holds WheelConfig.yml, the per-wheel settings, as a static YAML configuration in the
 * WheelOfFortune data folder. setup must run first, because it sets both static fields that get,
 * save and reload use. add fills the in-memory tree with defaults for a new wheel, and a later
 * save is needed for them to reach disk.
 */
package com.torrilin.wheeloffortune.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class WheelConfig {

    /**
     * Path set by setup and reused by save and reload.
     */
    private static File file;

    /**
     * In-memory tree; changes made through get() exist only here until save writes them out.
     */
    private static FileConfiguration customfile;

    public static void setup(){
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("WheelOfFortune").getDataFolder(), "WheelConfig.yml");

        // A missing file is created empty before loading, and a failure to create it is ignored.
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e){
            }
        }

        customfile = YamlConfiguration.loadConfiguration(file);

    }

    public static FileConfiguration get(){

        return customfile;
    }

    /**
     * Writes the whole in-memory tree to the file; an IOException only prints a line to standard
     * output.
     */
    public static void save(){
        try {
            customfile.save(file);
        } catch (IOException e){
            System.out.println("Couldn't save file.");
        }
    }

    /**
     * Replaces the in-memory tree with the file's contents, discarding any unsaved changes.
     */
    public static void reload(){
        customfile = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Overwrites any existing values under the wheel name with defaults. The currency is none, and
     * currency-amount is "0" stored as text, which Currency.pay later parses with
     * Integer.parseInt. Command, message and broadcast for win1 to win8 are all NONE.
     */
    public static void add(String wheelname){

        get().set(wheelname + ".currency-type", "none");
        get().set(wheelname + ".currency-amount", "0");

        get().set(wheelname + ".win1.command", "NONE");
        get().set(wheelname + ".win1.message", "NONE");
        get().set(wheelname + ".win1.broadcast", "NONE");

        get().set(wheelname + ".win2.command", "NONE");
        get().set(wheelname + ".win2.message", "NONE");
        get().set(wheelname + ".win2.broadcast", "NONE");

        get().set(wheelname + ".win3.command", "NONE");
        get().set(wheelname + ".win3.message", "NONE");
        get().set(wheelname + ".win3.broadcast", "NONE");

        get().set(wheelname + ".win4.command", "NONE");
        get().set(wheelname + ".win4.message", "NONE");
        get().set(wheelname + ".win4.broadcast", "NONE");

        get().set(wheelname + ".win5.command", "NONE");
        get().set(wheelname + ".win5.message", "NONE");
        get().set(wheelname + ".win5.broadcast", "NONE");

        get().set(wheelname + ".win6.command", "NONE");
        get().set(wheelname + ".win6.message", "NONE");
        get().set(wheelname + ".win6.broadcast", "NONE");

        get().set(wheelname + ".win7.command", "NONE");
        get().set(wheelname + ".win7.message", "NONE");
        get().set(wheelname + ".win7.broadcast", "NONE");

        get().set(wheelname + ".win8.command", "NONE");
        get().set(wheelname + ".win8.message", "NONE");
        get().set(wheelname + ".win8.broadcast", "NONE");

    }
}
