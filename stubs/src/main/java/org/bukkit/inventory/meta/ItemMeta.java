// Part of the stand-in for the Bukkit API (stubs/): an item's display name and its plugins' data.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * Unlike Bukkit's ItemMeta, which also holds lore and enchantments, this stub keeps only a display
 * name and a data container.
 */
public class ItemMeta implements Cloneable {

    private String displayName;
    private PersistentDataContainer container = new PersistentDataContainer();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.container = container.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(displayName, ((ItemMeta) other).displayName)
                && container.equals(((ItemMeta) other).container);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, container);
    }
}
