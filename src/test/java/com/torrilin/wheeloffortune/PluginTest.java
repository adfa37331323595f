/*
 * Checks the plugin's start-up files and messages, the /wof usage text and the disable message,
 * then replays a whole session through console lines: build, save, fill the frames, spin and
 * tab-complete.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void enablesWithItsFilesAnswersWofAndDisables() throws Exception {
        start();
        // start() with no settings writes no config.yml, so the plugin's copy must match the jar's
        // byte for byte.
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(data("config.yml").toPath()));
        assertTrue(Files.readString(data("data.yml").toPath()).contains("reload-message: '[WheelOfFortune] Plugin reloaded.'"));
        assertTrue(data("WheelConfig.yml").exists());
        assertTrue(Files.readString(data("config_information.yml").toPath()).contains("# /wof tool"));
        assertTrue(printed().contains("[console] [WheelOfFortune] Plugin is Enabled."));

        run("alice /wof");
        assertEquals(List.of("[WheelOfFortune] Usage: /wof <tool>|<reload>|<save>|<delete>|<list>",
                "<tp>|<view>|<spins>|<protect>|<unprotect>|<bonus>"), alice.messages);

        // Stopping the console disables the plugin.
        console.stop();
        assertTrue(printed().contains("[console] [WheelOfFortune] Plugin is Disabled."));
    }

    @Test
    void consoleRunsTheReadmeStart() throws Exception {
        start();
        // Builds and saves lucky, lists it, prints the arrow's frame and the sign, then gives
        // alice eight diamonds and selects slot 1 to hold them.
        run("alice /wof tool", "alice use", "alice /wof save lucky", "alice /wof list", "look 0 66 1", "look 0 64 1",
                "alice give DIAMOND 8", "alice hold 1");
        // The eight frames around the arrow at 0 66 1; each click puts one held diamond into a
        // frame, using all eight.
        for (String frame : List.of("-1 65 1", "-1 66 1", "-1 67 1", "0 65 1", "0 67 1", "1 65 1", "1 66 1", "1 67 1")) {
            run("alice click " + frame);
        }
        // Slot 0 holds the wheel tool; clicking the arrow spins the wheel, and tick lets it run
        // before the arrow and inventory are printed.
        run("alice hold 0", "alice click 0 66 1", "tick", "look 0 66 1", "alice inv", "alice tab /wof delete");
        String out = printed();
        assertTrue(out.contains("[alice] [WheelOfFortune] lucky saved.\n[alice] [WheelOfFortune] lucky\n"));
        assertTrue(out.contains("frame 0 66 1: ARROW \"Spin Wheel\" NONE NORTH fixed"));
        assertTrue(out.contains("block 0 64 1: SPRUCE_WALL_SIGN \"----------\" \"Lucky Spin\" \"----------\" \"\""));
        // Every frame held a diamond, so whichever one the arrow stops at, alice ends with exactly
        // one diamond.
        assertTrue(out.contains("[alice inv] 0:BLAZE_ROD x1 \"Wheel Tool\" 1:DIAMOND x1 \"\""));
        // Tab completion for delete offers the one saved wheel.
        assertTrue(out.contains("[alice tab] lucky"));
    }
}
