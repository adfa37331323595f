/*
 * With the currency set to three points, a spin is refused at two points and allowed once a second
 * grant brings alice to four.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.black_ixx.playerpoints.PlayerPoints;
import org.junit.jupiter.api.Test;

class PointsPriceTest extends ServerTest {

    @Test
    void aSpinCostsPlayerPoints() throws Exception {
        start("currency-type: points", "currency-amount: 3");
        wheel();
        run("alice points 2");
        assertFalse(spin(alice));
        assertEquals("You require 3 points to spin the wheel", last(alice));
        // The points line adds to the balance, so alice now holds 2 + 2 = 4.
        run("alice points 2");
        assertTrue(spin(alice));
        // Four points less the price of three leaves one.
        assertEquals(1, PlayerPoints.getAPI().look(alice.getUniqueId()));
    }
}
