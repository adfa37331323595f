// Part of the stand-in for the Bukkit API (stubs/): a potion's base type.
package org.bukkit.potion;

public record PotionData(PotionType type) {
}
