/*
 * Tracks spin allowances in DataConfig under each player's UUID, using three entries. spins is a
 * list of spin times in epoch milliseconds, spinsleft is the last computed remaining count, and
 * bonus holds extra spins granted by command. checkPerm derives the allowance from wof.spins.N
 * permissions. newSpin logs a spin, or only recomputes spinsleft, within the rolling window set by
 * Var.spinper. addSpins, countSpins and lastspins edit or report the same entries for a named
 * player, and every change is saved straight to disk.
 */
package com.torrilin.wheeloffortune.programming;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Spins {

    /**
     * Scans from 1000 down to 0 and returns the first N the player holds as wof.spins.N, so the
     * largest node wins: wof.spins.10 plus wof.spins.3 gives 10. An op who matches gets 500
     * instead. With no match the viewer is told and -1 is returned.
     */
    public static int checkPerm(Player player, Player viewer){

        for (int i = 1000; i >= 0; i--) {

            if (player.hasPermission("wof.spins." + i)) {
                if (player.isOp()){
                    i = 500;
                }
                return i;
            }
        }
        Message.error(viewer, Var.nopermission);
        return -1;
    }

    /**
     * recalc "yes" only recomputes spinsleft, while any other value also logs the current time as
     * a spin. It returns false, after messaging the viewer, only when the window is full and no
     * bonus applied.
     */
    public static boolean newSpin(Player player, int spinAmount, String recalc, Player viewer){
        String bonus = "no";

        // A bonus that is present and not "0" is decremented, unless recalculating, and stored
        // back; for example, 3 becomes 2 on a real spin. It then forces recalc to "yes", so the
        // timed list is not charged, and lets a full window still return true.
        if (DataConfig.get().getString(player.getUniqueId().toString() + ".bonus") != null && !Objects.equals(DataConfig.get().getString(player.getUniqueId().toString() + ".bonus"), "0")) {
            String bonusspins = DataConfig.get().getString(player.getUniqueId().toString() + ".bonus");
            assert bonusspins != null;
            int spins = Integer.parseInt(bonusspins);
            if (recalc.equalsIgnoreCase("yes")) {

            } else {
                spins--;
            }
            DataConfig.get().set(player.getUniqueId().toString() + ".bonus", spins);
            DataConfig.save();
            recalc = "yes";
            bonus = "yes";
        }
        long datetime = System.currentTimeMillis();
        assert Var.spinper != null;
        // nolimit bypasses the timed list and simply stores spinAmount as spinsleft.
        if (Var.spinper.equalsIgnoreCase("nolimit")){
            DataConfig.get().set(player.getUniqueId().toString() + ".spinsleft", spinAmount);
            DataConfig.save();
            return true;
        } else {


            String perdata = Var.spinper;
            long perlength;

            // Window length in milliseconds; month is 30 days, needing a long literal, and an
            // unknown value falls back to one day and warns ops.
            if (perdata.equalsIgnoreCase("minute")) {
                perlength = 60000;
            } else if (perdata.equalsIgnoreCase("hour")) {
                perlength = 3600000;
            } else if (perdata.equalsIgnoreCase("day")) {
                perlength = 86400000;
            } else if (perdata.equalsIgnoreCase("week")) {
                perlength = 604800000;
            } else if (perdata.equalsIgnoreCase("month")) {
                perlength = 2592000000L;
            } else {
                perlength = 86400000;
                Message.op("Spin per has been set to day, please check Config.yml");
            }


            // spinstemp counts logged spins older than dateper, i.e. outside the current window,
            // each of which frees one slot.
            int spinstemp = 0;
            long dateper = datetime - perlength;
            List<String> spinlist;

            spinlist = DataConfig.get().getStringList(player.getUniqueId().toString() + ".spins");

            // A player with no logged spins starts with the full allowance stored.
            if (spinlist.isEmpty()) {
                DataConfig.get().set(player.getUniqueId().toString() + ".spinsleft", spinAmount);
                DataConfig.save();
            }

            // With fewer entries than the allowance, any new spin is appended and nothing is
            // dropped. Example: allowance 5, two entries inside the window and one new spin gives
            // 5 - 3 + 0 = 2 spinsleft.
            if (spinlist.size() < spinAmount) {

                if (recalc.equalsIgnoreCase("yes")) {
                } else {
                    spinlist.add(String.valueOf(datetime));
                }

                for (String spins : spinlist) {

                    long spintime = Long.parseLong(spins);

                    if (spintime < dateper) {
                        spinstemp++;
                    }
                }

                DataConfig.get().set(player.getUniqueId().toString() + ".spinsleft", spinAmount - spinlist.size() + spinstemp);
                DataConfig.get().set(player.getUniqueId().toString() + ".spins", spinlist);
                DataConfig.save();
                return true;

            } else {

                // The list has reached the allowance, so only entries that have aged out of the
                // window free a slot.
                for (String spins : spinlist) {

                    long spintime = Long.parseLong(spins);

                    if (spintime < dateper) {
                        spinstemp++;
                    }
                }


                // The new spin uses up one expired slot, and the oldest entries are removed from
                // the front, since spins are appended in time order. Example: allowance 3 and
                // [old, old, recent] give spinstemp 2 - 1 = 1 and the list [old, recent, new].
                if (spinstemp > 0) {

                    if (recalc.equalsIgnoreCase("yes")) {

                    } else {
                        spinlist.add(String.valueOf(datetime));
                        spinstemp--;
                    }

                    while (spinlist.size() > spinAmount) {
                        spinlist.remove(0);
                    }

                    DataConfig.get().set(player.getUniqueId().toString() + ".spinsleft", spinstemp);
                    DataConfig.get().set(player.getUniqueId().toString() + ".spins", spinlist);
                    DataConfig.save();
                    return true;
                } else {

                    // With no expired entry the window is full; the list is still trimmed and
                    // saved, and the spin proceeds only through the bonus path.
                    while (spinlist.size() > spinAmount) {
                        spinlist.remove(0);
                    }

                    DataConfig.get().set(player.getUniqueId().toString() + ".spins", spinlist);
                    DataConfig.save();

                    if (bonus.equals("yes")) {
                        return true;
                    }

                    Message.error(viewer, Var.nospinsleft);
                    return false;
                }
            }
        }
    }

    /**
     * Matches the name case-insensitively among all players the server knows and adds amount,
     * which may be negative, to their bonus. The total is clamped at 0, so 2 plus -5 stores 0. A
     * non-numeric amount throws NumberFormatException out of this method.
     */
    public static void addSpins(Player player, String playername, String amount){

        int newamount;
        boolean found = false;

        for (OfflinePlayer olplayer : Bukkit.getOfflinePlayers()) {
            if (olplayer.getName().equalsIgnoreCase(playername)) {

                String bonusspins = DataConfig.get().getString(olplayer.getUniqueId().toString() + ".bonus");

                if (bonusspins != null) {
                    newamount = Integer.parseInt(bonusspins) + Integer.parseInt(amount);
                } else {
                    newamount = Integer.parseInt(amount);
                }

                if (newamount < 0) {
                    newamount = 0;
                }

                DataConfig.get().set(olplayer.getUniqueId().toString() + ".bonus", newamount);
                DataConfig.save();
                Message.player(player, "Bonus spins added.");
                found = true;
                break;
            }

        }

        if (!found) {
            Message.error(player, "Player not found.");
        }
    }

    /**
     * player starts as the caller and is replaced by an online player whose name matches exactly;
     * a match who is not online ends the call with a message. newSpin runs with recalc "yes", so
     * spinsleft is refreshed without logging a spin.
     */
    public static void countSpins(Player player, String playername){

        int fromperm;
        int frombonus;
        int fromspins;
        Player viewer = player;
        for (OfflinePlayer olplayer : Bukkit.getOfflinePlayers()) {
            if (olplayer.getName().equals(playername)) {
                if (!(olplayer instanceof Player)) {
                    Message.error(viewer, playername + " is offline.");
                    return;
                }
                player = (Player) olplayer;
            }
        }

        // When permissions is "use" the allowance comes from wof.spins nodes, and otherwise from
        // Var.spinamt; -1 means checkPerm has already told the viewer.
        fromperm = Var.permissions.equalsIgnoreCase("use") ? Spins.checkPerm(player, viewer) : Var.spinamt;
        if (fromperm == -1) {
            return;
        }

        if (DataConfig.get().getString(player.getUniqueId().toString() + ".bonus") == null) {
            frombonus = 0;
        } else {
            frombonus = Integer.parseInt(Objects.requireNonNull(DataConfig.get().getString(player.getUniqueId().toString() + ".bonus")));
        }

        if (Spins.newSpin(player,fromperm,"yes",viewer)){
            String spinsleft = DataConfig.get().getString(player.getUniqueId().toString() + ".spinsleft");
            assert spinsleft != null;
            fromspins =  Integer.parseInt(spinsleft);
        } else {
            fromspins = 0;
        }

        // The literal name "none" sends the caller their own totals; otherwise the viewer gets a
        // line headed by the named player's display name.
        if (playername.equals("none")){
            Message.player(player,"Spins: " + fromspins + " | Bonus Spins: " + frombonus);
        } else {
            for (OfflinePlayer olplayer : Bukkit.getOfflinePlayers()) {
                if (olplayer.getName().equals(playername)) {
                    Player newplayer = (Player) olplayer;
                    Message.player(viewer, newplayer.getDisplayName() + ": Spins - "  + fromspins + " | Bonus Spins - " + frombonus);
                }
            }


        }
    }

    /**
     * Lists the named player's logged spins newest first, as UTC times in HH:mm:ss dd/MM/yyyy. The
     * list is reversed because newSpin appends in time order, and the name match is exact and
     * case-sensitive.
     */
    public static void lastspins(Player player, String playername){
        Plugin plugin = Main.getPlugin(Main.class);
        OfflinePlayer newplayer = null;
        int viewamt = Integer.parseInt(plugin.getConfig().getString("view-spin-amount"));

        for (OfflinePlayer olplayer : Bukkit.getOfflinePlayers()) {
            if (olplayer.getName().equals(playername)) {
                newplayer = olplayer;
            }
        }

        assert newplayer != null;
        List<String> spinlist = DataConfig.get().getStringList(newplayer.getUniqueId().toString() + ".spins");
        Collections.reverse(spinlist);


        // Loops view-spin-amount times but prints only indexes the list has, so a shorter history
        // gives fewer lines, numbered from 1.
        for (int i=0; i<viewamt; i++){

            if(i < spinlist.size()) {

                long spintime = Long.parseLong(spinlist.get(i));
                Instant instant = Instant.ofEpochMilli(spintime);
                ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, ZoneOffset.UTC);

                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss dd/MM/yyyy");
                String outputdate = formatter.format(zdt);
                int j = i + 1;
                Message.player(player, "Spin " + j + ": " + outputdate);
            }
        }

    }

}
