// Part of the stand-in for the Bukkit API (stubs/): the potions that colour a tipped arrow, those CreateWheel names.
package org.bukkit.potion;

public enum PotionType {
    WATER_BREATHING, TURTLE_MASTER, NIGHT_VISION, INSTANT_DAMAGE, WEAKNESS, POISON, STRENGTH, INVISIBILITY, JUMP, SPEED,
    FIRE_RESISTANCE, REGEN, INSTANT_HEAL, SLOW_FALLING, AWKWARD
}
