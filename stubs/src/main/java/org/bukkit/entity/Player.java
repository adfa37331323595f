// Part of the stand-in for the Bukkit API (stubs/): a player online, with permissions, a place, levels, an inventory and the messages received.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, OfflinePlayer {

    private final String name;
    private final boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private int level;
    public final List<String> messages = new ArrayList<>();

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        // The UUID always comes from the name, as on an offline-mode server; online servers use
        // the account's UUID.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOp() {
        return op;
    }

    /** A permission set on the player answers; otherwise ops have it and others don't. */
    public boolean hasPermission(String permission) {
        return permissions.getOrDefault(permission, op);
    }

    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    @Override
    public void sendMessage(String message) {
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and fires no event here, whereas Bukkit calls a cancellable
     * PlayerTeleportEvent.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
