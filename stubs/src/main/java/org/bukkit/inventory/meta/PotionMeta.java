// Part of the stand-in for the Bukkit API (stubs/): the meta of a tipped arrow, with its base potion.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.potion.PotionData;

public class PotionMeta extends ItemMeta {

    private PotionData base;

    public void setBasePotionData(PotionData base) {
        this.base = base;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Objects.equals(base, ((PotionMeta) other).base);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), base);
    }
}
