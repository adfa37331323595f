// Part of the stand-in for the Bukkit API (stubs/): the type of a value kept in a PersistentDataContainer.
package org.bukkit.persistence;

public final class PersistentDataType<Z> {

    public static final PersistentDataType<String> STRING = new PersistentDataType<>();

    private PersistentDataType() {
    }
}
