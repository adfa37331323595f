/*
 * A block setting that names no material still builds the wheel, in stone, and warns the builder.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** A block in config.yml that is no Material builds in STONE. */
class NoMaterialBlockSettingTest extends ServerTest {

    @Test
    void noMaterialBuildsInStone() throws Exception {
        start("block: cloud");
        run("alice /wof tool", "alice use");
        assertEquals("[WheelOfFortune] Stone set as blocks, please check config.yml and make sure that the correct block type is set.",
                alice.messages.get(0));
        // Block 0 66 2 is in the wall, two blocks south of alice, who uses the tool looking south
        // from the origin.
        assertEquals(Material.STONE, console.server.world.getBlockAt(0, 66, 2).getType());
    }
}
