// Part of the stand-in for the Bukkit API (stubs/): a player breaking a block, which a listener may cancel.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Has no getPlayer, unlike Bukkit's event.
 */
public class BlockBreakEvent extends Event {

    private final Block block;
    private boolean cancelled;

    public BlockBreakEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
