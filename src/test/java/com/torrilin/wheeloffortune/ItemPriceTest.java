/*
 * With the currency set to two gold ingots, a spin is refused with a message while alice holds one
 * ingot, and goes through once a second give brings her to three.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemPriceTest extends ServerTest {

    @Test
    void aSpinCostsItems() throws Exception {
        start("currency-type: gold_ingot", "currency-amount: 2");
        wheel();
        run("alice give GOLD_INGOT 1");
        assertFalse(spin(alice));
        assertEquals("You need 2 gold ingot to spin the wheel.", last(alice));
        run("alice give GOLD_INGOT 2");
        assertTrue(spin(alice));
        // Three ingots less a price of two leaves one, in slot 1 beside the wheel tool in slot 0.
        assertEquals(new ItemStack(Material.GOLD_INGOT, 1), alice.getInventory().getItem(1));
    }
}
