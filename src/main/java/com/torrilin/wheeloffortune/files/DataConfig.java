/*
 * Holds data.yml from the WheelOfFortune plugin's data folder in static fields. setup must run
 * first; get then returns the loaded tree, save writes it back and reload rereads the file,
 * dropping unsaved changes.
 */
package com.torrilin.wheeloffortune.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataConfig {

    private static File file;

    private static FileConfiguration customfile;

    public static void setup(){
        // Throws if no plugin named WheelOfFortune is loaded, since getPlugin then returns null.
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("WheelOfFortune").getDataFolder(), "data.yml");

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

    public static void save(){
        try {
            customfile.save(file);
        } catch (IOException e){
            System.out.println("Couldn't save file.");
        }
    }

    public static void reload(){
        customfile = YamlConfiguration.loadConfiguration(file);
    }
}
