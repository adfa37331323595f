// Part of the stand-in for the Bukkit API (stubs/): a key of a plugin's own, for item data.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {

    /**
     * Accepts any characters; Bukkit's key throws for invalid ones.
     */
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
    }
}
