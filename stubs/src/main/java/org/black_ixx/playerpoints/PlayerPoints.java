// Part of the stand-in for the PlayerPoints plugin (stubs/): an in-memory ledger of each player's points.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerPoints {

    private static final PlayerPoints API = new PlayerPoints();

    private final Map<UUID, Integer> points = new HashMap<>();

    public static PlayerPoints getAPI() {
        return API;
    }

    /** Takes the points when the player has that many; else takes nothing. */
    public boolean take(UUID player, int amount) {
        int has = look(player);
        if (has < amount) {
            return false;
        }
        points.put(player, has - amount);
        return true;
    }

    public boolean give(UUID player, int amount) {
        points.merge(player, amount, Integer::sum);
        return true;
    }

    public int look(UUID player) {
        return points.getOrDefault(player, 0);
    }
}
