/*
 * Reads the plugin's config.yml into public static final fields once, when the class is first
 * initialized, and other classes read these fields directly. The fields are final and are set
 * during class initialization, so later edits to the config or a reload of it do not change them.
 */
package com.torrilin.wheeloffortune.programming;

import com.torrilin.wheeloffortune.Main;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class Var {

    /**
     * Declared first because static fields initialize in declaration order, and every initializer
     * below reads its value through this plugin.
     */
    private static Plugin plugin = Main.getPlugin(Main.class);

    //variables from config.yml
    public static final String block = plugin.getConfig().getString("block").toUpperCase();
    /**
     * These values are upper-cased, so 'oak' is stored as 'OAK'. A missing key makes getString
     * return null, toUpperCase then throws, and the whole class fails to initialize.
     */
    public static final String signwood = plugin.getConfig().getString("sign-wood").toUpperCase();
    public static final String signcolor = plugin.getConfig().getString("sign-color").toUpperCase();
    public static final String arrowcolor = plugin.getConfig().getString("arrow-color").toUpperCase();
    public static final String arrowtext = plugin.getConfig().getString("arrow-text").toUpperCase();
    public static final String winsound = plugin.getConfig().getString("win-sound").toUpperCase();
    public static final String losesound = plugin.getConfig().getString("lose-sound").toUpperCase();
    public static final String currencytype = plugin.getConfig().getString("currency-type").toUpperCase();
    /**
     * Read as a string and then parsed, so a non-numeric value such as 'ten' throws
     * NumberFormatException during class initialization.
     */
    public static final Integer currencyamt = Integer.valueOf(plugin.getConfig().getString("currency-amount"));
    /**
     * Unlike its neighbours, this value keeps its configured case.
     */
    public static final String permissions = plugin.getConfig().getString("permissions");

    public static final Integer spinamt = Integer.valueOf(plugin.getConfig().getString("spin-amount"));
    /**
     * This value also keeps its configured case.
     */
    public static final String spinper = plugin.getConfig().getString("spin-per");

    //variables for message colors
    public static final ChatColor playerok = ChatColor.valueOf(plugin.getConfig().getString("message-colors.player-ok").toUpperCase());
    /**
     * Each name is upper-cased and passed to ChatColor.valueOf, so 'dark_red' becomes DARK_RED. An
     * unknown name throws IllegalArgumentException.
     */
    public static final ChatColor playerno = ChatColor.valueOf(plugin.getConfig().getString("message-colors.player-no").toUpperCase());
    public static final ChatColor playerwin = ChatColor.valueOf(plugin.getConfig().getString("message-colors.player-win").toUpperCase());
    public static final ChatColor playerlose = ChatColor.valueOf(plugin.getConfig().getString("message-colors.player-lose").toUpperCase());
    public static final ChatColor playerinfo = ChatColor.valueOf(plugin.getConfig().getString("message-colors.player-info").toUpperCase());
    public static final ChatColor operror = ChatColor.valueOf(plugin.getConfig().getString("message-colors.op-error").toUpperCase());
    public static final ChatColor console = ChatColor.valueOf(plugin.getConfig().getString("message-colors.console").toUpperCase());

    //variables for messages
    public static final String winmsg = plugin.getConfig().getString("messages.player-win");
    /**
     * Message texts keep their configured case. A missing key leaves the field null instead of
     * failing.
     */
    public static final String losemsg = plugin.getConfig().getString("messages.player-lose");
    public static final String nospinsleft = plugin.getConfig().getString("messages.no-spins-left");
    public static final String nopermission = plugin.getConfig().getString("messages.no-permission");
    public static final String toolnoperm = plugin.getConfig().getString("messages.tool-no-permission");
    public static final String arrowspin = plugin.getConfig().getString("messages.arrow-before-spin");
    public static final String arrowduring = plugin.getConfig().getString("messages.arrow-during-spin");

}
