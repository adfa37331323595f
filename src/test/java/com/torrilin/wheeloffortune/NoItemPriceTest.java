package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** A currency-type that names no item: the ops are told and nobody spins. */
class NoItemPriceTest extends ServerTest {

    @Test
    void noSpinAndTheOpsAreTold() throws Exception {
        start("currency-type: cloud");
        wheel();
        assertFalse(spin(alice));
        // alice joined as an op, so the warning meant for ops is her last message.
        assertEquals("[WheelOfFortune] Please check the currency type in config.yml, seems incorrect.", last(alice));
    }
}
