/*
 * Under perwheel, a wheel's price is read from its own WheelConfig.yml section, which
 * editWheelConfig rewrites and reloads between spins.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** perwheel: each wheel's price is its own in WheelConfig.yml. */
class PerWheelPriceTest extends ServerTest {

    @Test
    void aSpinCostsTheWheelsOwnPrice() throws Exception {
        start("currency-type: perwheel");
        wheel();
        run("alice give EMERALD 2");
        assertFalse(spin(alice));
        // A freshly saved wheel has currency-type none, which perwheel reports as a wrong type.
        assertEquals("[WheelOfFortune] Please check the currency type in WheelConfig.yml for wheel lucky, seems incorrect.", last(alice));
        editWheelConfig("currency-type: none", "currency-type: emerald");
        editWheelConfig("currency-amount: '0'", "currency-amount: '3'");
        // The wheel now costs three emeralds and alice holds two, so the spin is refused.
        assertFalse(spin(alice));
        assertEquals("You need 3 emerald to spin the wheel.", last(alice));
        editWheelConfig("currency-amount: '3'", "currency-amount: '2'");
        assertTrue(spin(alice));
        // Two emeralds paid exactly, so slot 1 is left empty.
        assertNull(alice.getInventory().getItem(1));
    }
}
