// Part of the stand-in for the Bukkit API (stubs/): a player the server has seen.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();
}
