// Part of the stand-in for the Bukkit API (stubs/): plugins' data kept in an item's meta, travelling with its copies.
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer implements Cloneable {

    private HashMap<NamespacedKey, Object> values = new HashMap<>();

    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        // The type goes unchecked here; Bukkit throws when the stored value's kind doesn't match
        // it.
        return (Z) values.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public PersistentDataContainer clone() {
        PersistentDataContainer copy = new PersistentDataContainer();
        copy.values = (HashMap<NamespacedKey, Object>) values.clone();
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PersistentDataContainer container && values.equals(container.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
