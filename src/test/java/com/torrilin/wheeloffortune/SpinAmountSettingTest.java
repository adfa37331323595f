/*
 * With permissions set to all and spin-amount 1, a player without op gets one spin, and the second
 * is refused with a message.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** With permissions other than use, spin-amount is everybody's limit a spin-per. */
class SpinAmountSettingTest extends ServerTest {

    @Test
    void spinAmountLimitsEverybody() throws Exception {
        start("permissions: all", "spin-amount: 1");
        wheel();
        Player bob = console.join("bob", false);
        assertTrue(spin(bob));
        // The only spin is used up, so this one is refused.
        assertFalse(spin(bob));
        assertEquals("You have no spins left, please try again later.", last(bob));
        run("bob /wof spins");
        // Both counts read zero: the one allowed spin was used and no bonus was given.
        assertEquals("Spins: 0 | Bonus Spins: 0", last(bob));
    }
}
