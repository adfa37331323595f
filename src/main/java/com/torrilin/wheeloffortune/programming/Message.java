/*
 * Static helpers that put a prefix string from Var in front of chat text and send it. There is one
 * helper per outcome for a single player, plus op, which writes to the console and to every online
 * op.
 */
package com.torrilin.wheeloffortune.programming;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Message {

    public static void player(Player player, String message){
        player.sendMessage(Var.playerok + message);
    }

        public static void error(Player player, String message){
            player.sendMessage(Var.playerno + message);
        }

        public static void info(Player player, String message){player.sendMessage(Var.playerinfo + message); }

        public static void win(Player player, String message){
        player.sendMessage(Var.playerwin + message);
    }

        public static void lose(Player player, String message){
            player.sendMessage(Var.playerlose + message);
        }

        /**
         * The console and op copies use different prefixes, Var.console and Var.operror, and both
         * add the [WheelOfFortune] tag; ops who are offline receive nothing.
         */
        public static void op(String message){
        Bukkit.getServer().getConsoleSender().sendMessage(Var.console + "[WheelOfFortune] " + message);
            for (Player ops : Bukkit.getOnlinePlayers()) {
                if (ops.isOp()) {
                    ops.sendMessage(Var.operror + "[WheelOfFortune] " + message);
                }
            }
        }

}
