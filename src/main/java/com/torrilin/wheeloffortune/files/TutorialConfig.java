/*
 * Writes a one-time help file, config_information.yml, into the WheelOfFortune plugin's data
 * folder. It lists the commands, the permission nodes and the per-wheel keys read from
 * WheelConfig.yml. The file is created only when absent, so later edits by server owners survive
 * restarts. Every line is a YAML comment, so the file holds no settings of its own.
 */
package com.torrilin.wheeloffortune.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class TutorialConfig {
    /**
     * The plugin is looked up by the name WheelOfFortune to find its data folder, so that plugin
     * must be registered with the server when this is called.
     */
    public static void init(){
        File file = new File(Bukkit.getServer().getPluginManager().getPlugin("WheelOfFortune").getDataFolder(), "config_information.yml");


        // An existing file, even an empty one, is left untouched; to regenerate the text the file
        // must be deleted first.
        if (file.exists() == false) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // If the file cannot be created, the method returns without writing anything.
                return;
            }

            // The File is turned into a Path for Files.write, which writes each list entry as one
            // line, creating or truncating the file.
            Path filePath = Paths.get(String.valueOf(file));

            List<String> lines = new ArrayList<>();

            // Every entry begins with # so that a YAML parser treats the whole file as comments.
            lines.add("#########  How to Use #########");
            lines.add("#");
            lines.add("#");
            lines.add("### Commands ###");
            lines.add("#");
            lines.add("# /wof tool - Gives the tool to create wheels, right click to create a wheel in front of you,");
            lines.add("#      placing wheels too close can cause issues, especially when deleting.");
            lines.add("# /wof save <name> - Saves the wheel with the name given, all wheels must be saved or spins won't work,");
            lines.add("#      an error will be shown in the chat window.");
            lines.add("# /wof list - Lists all current wheels on the server.");
            lines.add("# /wof tp <name> - Teleports you to the wheel specified.");
            lines.add("# /wof delete <name> - Deletes the wheel specified.");
            lines.add("# /wof protect <name> - Protects the wheel from accidental breakage and deletion, including all frames and items.");
            lines.add("# /wof unprotect <name>- Unprotects the wheel to allow changes/deletion.");
            lines.add("# /wof reload - Reloads the plugin after config changes.");
            lines.add("# /wof spins - Shows current spins available");
            lines.add("# /wof view <player> - Shows spins left and last spins, amount configurable in config.yml");
            lines.add("# /wof bonus <player> <amount> - Awards bonus spins that are not counted in timed spins set in config.");
            lines.add("#      Use negative values to remove bonus spins.");
            lines.add("#");
            lines.add("#");
            lines.add("#");
            lines.add("### Config.yml ###");
            lines.add("#");
            lines.add("# Config.yml is commented to explain each setting.");
            lines.add("# It is highly customisable, from the block types and text colours, to the sounds, currency and messages.");
            lines.add("# Block types and text colours are to do with the wheel creation and can be changed between wheel placement,");
            lines.add("# sounds and messages are global for every wheel.");
            lines.add("#");
            lines.add("#");
            lines.add("#");
            // wof.spins.{number} corresponds to the wof.spins.N check in Spins.checkPerm, which
            // scans N from 1000 down to 0.
            lines.add("#### PERMISSIONS ####");
            lines.add("#");
            lines.add("#");
            lines.add("# wof.reload");
            lines.add("# wof.tool - required to get and/or use tool");
            lines.add("# wof.list");
            lines.add("# wof.save");
            lines.add("# wof.delete");
            lines.add("# wof.tp");
            lines.add("# wof.protect");
            lines.add("# wof.unprotect");
            lines.add("# wof.spins.{number of spins allowed}");
            lines.add("# wof.view");
            lines.add("# wof.bonus");
            lines.add("#");
            lines.add("# the '/wof spins' command is open to everybody to use.");
            lines.add("#");
            lines.add("#");
            lines.add("#");
            // Describes the keys that WheelConfig.add writes for each wheel. These are
            // currency-type and currency-amount, plus command, message and broadcast for win1 to
            // win8.
            lines.add("########## WheelConfig File ##########");
            lines.add("#");
            lines.add("# Currency-type - you can specify a currency to be used for each wheel, it can be any item that can be in a players inventory,");
            lines.add("#     it must follow the minecraft naming convention.  If not required/set in config.yml, set this to none to ensure it's disabled.");
            lines.add("# Currency-amount - self explanatory.");
            lines.add("#");
            lines.add("#");
            // The grid maps win numbers 1 to 8 clockwise around the surrounding frames, starting
            // at the top left.
            lines.add("# Wins are clockwise as follows...");
            lines.add("#");
            lines.add("#   1   2   3");
            lines.add("#   8       4");
            lines.add("#   7   6   5");
            lines.add("#");
            lines.add("# Commands will take precedence and the item will not be given, so you can use any item to represent the command.  To remove command/message/broadcast, use NONE");
            lines.add("#      To remove command/message/broadcast, use NONE");
            lines.add("#");
            lines.add("# Command: - The command to run when landing on this win spot.  No leading slash, e.g. give @s blah blah, not /give.");
            lines.add("# Message: - A message to be sent to the player, default is You Win!");
            lines.add("# Broadcast: - A message to be broadcast to the entire server, if none then ignored. Player name is automatically added to the start of the broadcast.");
            lines.add("#");
            lines.add("#");
            lines.add("#");
            lines.add("# Any suggestions, don't hesitate to e-mail support@wheels.example");



            // If writing fails, the exception is dropped and the file created above stays empty.
            // Because it now exists, later calls skip this whole block.
            try {
                Files.write(filePath, lines);
            } catch (IOException e) {
                //ignore
            }

        }


    }

}
