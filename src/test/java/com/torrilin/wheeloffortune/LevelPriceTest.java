/*
 * With the currency set to three levels, a spin is refused at level 2, and at level 5 it goes
 * through, takes the levels and confirms the payment.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LevelPriceTest extends ServerTest {

    @Test
    void aSpinCostsLevels() throws Exception {
        start("currency-type: level", "currency-amount: 3");
        wheel();
        run("alice level 2");
        assertFalse(spin(alice));
        assertEquals("You require 3 levels to spin the wheel", last(alice));
        run("alice level 5");
        assertTrue(spin(alice));
        // The level command sets the level rather than adding to it: 5 less the price of 3 leaves
        // 2.
        assertEquals(2, alice.getLevel());
        // The payment message is second to last because one more message reaches alice after it.
        assertEquals("Payment of 3 levels accepted, good luck.", alice.messages.get(alice.messages.size() - 2));
    }
}
