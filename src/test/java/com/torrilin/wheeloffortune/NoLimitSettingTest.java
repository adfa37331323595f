/*
 * With spin-per nolimit and a limit of one spin, a player without op spins three times in a row.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** spin-per nolimit: no limit on spins. */
class NoLimitSettingTest extends ServerTest {

    @Test
    void nolimitLetsEverySpinThrough() throws Exception {
        start("permissions: all", "spin-amount: 1", "spin-per: nolimit");
        wheel();
        Player bob = console.join("bob", false);
        for (int i = 0; i < 3; i++) {
            assertTrue(spin(bob));
        }
        run("bob /wof spins");
        // The count still reads the spin-amount of 1 after three spins, so nolimit spins do not
        // draw it down.
        assertEquals("Spins: 1 | Bonus Spins: 0", last(bob));
    }
}
