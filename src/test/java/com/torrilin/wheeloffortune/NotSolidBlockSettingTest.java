/*
 * A block setting naming a non-solid material builds the wheel in stone and warns the builder.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** A block in config.yml that is not solid builds in STONE. */
class NotSolidBlockSettingTest extends ServerTest {

    @Test
    void notSolidBuildsInStone() throws Exception {
        start("block: diamond");
        run("alice /wof tool", "alice use");
        assertEquals("[WheelOfFortune] Stone set as blocks, non-solid blocks are not a good idea...", alice.messages.get(0));
        // 0 66 2 lies in the wall two blocks ahead of alice, who looks south.
        assertEquals(Material.STONE, console.server.world.getBlockAt(0, 66, 2).getType());
    }
}
