// Part of the stand-in for the Bukkit API (stubs/): a value a plugin attaches to a block.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {

    private final Plugin plugin;

    public FixedMetadataValue(Plugin plugin, Object value) {
        this.plugin = plugin;
    }

    public Plugin getOwningPlugin() {
        return plugin;
    }
}
