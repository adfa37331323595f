// Part of the stand-in for the Bukkit API (stubs/): a player right-clicking an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Not cancellable, unlike Bukkit's.
 */
public class PlayerInteractEntityEvent extends Event {

    private final Player player;
    private final Entity clicked;

    public PlayerInteractEntityEvent(Player player, Entity clicked) {
        this.player = player;
        this.clicked = clicked;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getRightClicked() {
        return clicked;
    }
}
