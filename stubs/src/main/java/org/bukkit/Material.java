// Part of the stand-in for the Bukkit API (stubs/): the blocks and items that WheelOfFortune, its config and its tests name.
package org.bukkit;

public enum Material {
    AIR, STONE(true), SPRUCE_PLANKS(true), ARROW, SPECTRAL_ARROW, TIPPED_ARROW, BLAZE_ROD,
    OAK_WALL_SIGN, SPRUCE_WALL_SIGN, BIRCH_WALL_SIGN, JUNGLE_WALL_SIGN, ACACIA_WALL_SIGN, DARK_OAK_WALL_SIGN,
    CRIMSON_WALL_SIGN, WARPED_WALL_SIGN,
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, COAL, APPLE;

    private final boolean solid;

    Material() {
        this(false);
    }

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
