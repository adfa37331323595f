/*
 * Builds wheels with the tool and checks the blocks, sign and frames they place, and the WOFTemp
 * and saved entries in DataConfig and WheelConfig. Also covers the save, list, tp, delete, protect
 * and unprotect commands, their permission checks, how an unsaved wheel is handled across deletes
 * and restarts, and tab completion. Coordinates come from alice's look vector in LOOKS and from
 * her right hand, (−lookz, lookx).
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.files.WheelConfig;
import com.torrilin.wheeloffortune.items.ItemManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class WheelTest extends ServerTest {

    /**
     * The reply to a wheel name that is not found, shared by tp, delete and protect.
     */
    private static final String VALID_NAME = "[WheelOfFortune] Please enter a valid wheel name, use /wof list to see a list of wheels on this server.";

    @Test
    void usageAndToolNeedAnOpOrWofTool() throws Exception {
        start();
        Player bob = console.join("bob", false);
        Player carl = console.join("carl", false);
        // Bob holds nothing; carl holds only wof.tool. Each runs /wof, then /wof tool.
        run("perm carl wof.tool true", "bob /wof", "carl /wof", "bob /wof tool", "carl /wof tool");
        // Without the permission, bob sees a usage line naming only spins and is refused the tool.
        assertEquals(List.of("[WheelOfFortune] Usage: /wof <spins>", "You do not have permission to use this command."), bob.messages);
        assertEquals(List.of("[WheelOfFortune] Usage: /wof <tool>|<reload>|<save>|<delete>|<list>",
                "<tp>|<view>|<spins>|<protect>|<unprotect>|<bonus>"), carl.messages);
        assertEquals(ItemManager.wheeltool, carl.getInventory().getItem(0));
        assertNull(bob.getInventory().getItem(0));
    }

    @Test
    void toolWithoutPermissionIsTakenAndBuildsNothing() throws Exception {
        start();
        Player bob = console.join("bob", false);
        bob.getInventory().addItem(ItemManager.wheeltool);
        // Using the tool without permission takes it away and builds no frames.
        run("bob use");
        assertEquals("You do not have permission to use the wheel tool.", last(bob));
        assertNull(bob.getInventory().getItem(0));
        assertTrue(console.server.world.frames.isEmpty());
    }

    /** For each direction: the wall, the sign, the frames and the arrow in front of alice, then nothing once deleted. */
    @Test
    void buildsInEachDirectionAndDeletesAll() throws Exception {
        start();
        // One wheel per facing, built and deleted at the origin before the next is built.
        for (int yaw = 0; yaw < 360; yaw += 90) {
            int lookx = LOOKS[yaw / 90][0], lookz = LOOKS[yaw / 90][1], rightx = -lookz, rightz = lookx;
            run("alice at 0.5 64 0.5 " + yaw, "alice /wof tool", "alice use");
            assertEquals("Don't forget to save using /wof <save> <name>", last(alice));
            // A fresh build is recorded as WOFTemp, unprotected, with its location.
            assertEquals("no", DataConfig.get().getString("Wheels.WOFTemp.protected"));
            assertNotNull(DataConfig.get().getLocation("Wheels.WOFTemp.location"));
            // The sign stands one block ahead, at floor height.
            assertEquals(Material.SPRUCE_WALL_SIGN, block(lookx, 64, lookz));
            // look prints quoted sign lines, so splitting on the quote mark puts the second line
            // at index 3.
            assertEquals("Lucky Spin", console.look(lookx, 64, lookz).split("\"")[3]);
            // BlockFace lists NORTH, EAST, SOUTH, WEST first, so yaw 0 (looking south) gives
            // NORTH, the face turned back toward alice.
            BlockFace toAlice = BlockFace.values()[yaw / 90];
            assertEquals(toAlice, ((Directional) console.server.world.getBlockAt(lookx, 64, lookz).getBlockData()).getFacing());
            // The plank wall is 3 wide and 4 high, two blocks ahead; above floor height, the
            // frames hang one block ahead and face alice.
            for (int right = -1; right <= 1; right++) {
                for (int y = 64; y <= 67; y++) {
                    assertEquals(Material.SPRUCE_PLANKS, block(2 * lookx + right * rightx, y, 2 * lookz + right * rightz));
                    if (y > 64) {
                        assertEquals(toAlice, console.frame(lookx + right * rightx, y, lookz + right * rightz).getFacing());
                    }
                }
            }
            // Nine frames in a 3 by 3 grid: eight wins and the arrow in the middle.
            assertEquals(9, console.server.world.frames.size());
            assertEquals("Spin Wheel", console.frame(lookx, 66, lookz).getItem().getItemMeta().getDisplayName().substring(2));

            // Deleting a saved wheel clears its frames, turns every block back to air and removes
            // both config entries.
            run("alice /wof save w" + yaw, "alice /wof delete w" + yaw);
            assertEquals("[WheelOfFortune] w" + yaw + " deleted.", last(alice));
            assertTrue(console.server.world.frames.isEmpty());
            assertTrue(console.server.world.blocks.values().stream().allMatch(block -> block.getType() == Material.AIR));
            assertNull(DataConfig.get().get("Wheels.w" + yaw));
            assertNull(WheelConfig.get().get("w" + yaw));
        }
    }

    private Material block(int x, int y, int z) {
        return console.server.world.getBlockAt(x, y, z).getType();
    }

    @Test
    void buildingAgainReplacesTheUnsavedWheel() throws Exception {
        start();
        // A second use, turned to yaw 180, takes down the unsaved wheel to the south and builds
        // one to the north.
        run("alice /wof tool", "alice use", "alice at 0.5 64 0.5 180", "alice use");
        assertEquals(Material.AIR, block(0, 66, 2));
        assertEquals(Material.SPRUCE_PLANKS, block(0, 66, -2));
        assertEquals(9, console.server.world.frames.size());
        assertEquals("z-", DataConfig.get().getString("Wheels.WOFTemp.direction"));
    }

    @Test
    void saveNamesTheArrowAndAddsTheWheelsPrizes() throws Exception {
        start();
        // Saving with no unsaved wheel is refused.
        run("alice /wof save lucky");
        assertEquals("[WheelOfFortune] Please use the tool /wof tool to create a wheel first.", last(alice));
        wheel();
        assertEquals("[WheelOfFortune] lucky saved.", last(alice));
        // Saving renames the WOFTemp entry and tags the arrow's item with the name under the
        // plugin's WheelName key.
        assertNull(DataConfig.get().get("Wheels.WOFTemp"));
        assertEquals("z+", DataConfig.get().getString("Wheels.lucky.direction"));
        assertNotNull(DataConfig.get().getLocation("Wheels.lucky.location"));
        assertEquals("lucky", arrow().getItem().getItemMeta().getPersistentDataContainer()
                .get(new NamespacedKey(Main.getPlugin(Main.class), "WheelName"), PersistentDataType.STRING));
        // A new wheel costs nothing, and every win's command, message and broadcast is NONE.
        assertEquals("none", WheelConfig.get().getString("lucky.currency-type"));
        assertEquals("0", WheelConfig.get().getString("lucky.currency-amount"));
        for (int win = 1; win <= 8; win++) {
            for (String prize : List.of("command", "message", "broadcast")) {
                assertEquals("NONE", WheelConfig.get().getString("lucky.win" + win + "." + prize));
            }
        }
        // built one block over, where lucky's empty frames still hang
        run("alice at 1.5 64 0.5 0", "alice use", "alice /wof save two");
        assertEquals("[WheelOfFortune] two saved.", last(alice));

        // A name already in use is refused; a save with no name gets the usage line.
        run("alice /wof tool", "alice use", "alice /wof save lucky");
        assertEquals("[WheelOfFortune] There is already a wheel of that name.", last(alice));
        run("alice /wof save");
        assertEquals("[WheelOfFortune] Usage: /wof <save> <name>", last(alice));
    }

    @Test
    void listTpAndDeleteFindWheelsByName() throws Exception {
        start();
        run("alice /wof list");
        // With no wheels, list reports none; otherwise it joins the names with commas.
        assertEquals("[WheelOfFortune] None found", last(alice));
        wheel();
        run("alice at 30.5 64 0.5 0", "alice use", "alice /wof save other", "alice /wof list");
        assertEquals("[WheelOfFortune] lucky, other", last(alice));

        // tp to lucky puts alice at 0.5 66.5 2.0.
        run("alice /wof tp lucky");
        Location at = alice.getLocation();
        assertEquals(List.of(0.5, 66.5, 2.0), List.of(at.getX(), at.getY(), at.getZ()));
        for (String line : List.of("alice /wof tp nowhere", "alice /wof delete nowhere")) {
            run(line);
            assertEquals(VALID_NAME, last(alice));
        }
    }

    @Test
    void protectKeepsTheWheelUntilUnprotectAndAfterARestart() throws Exception {
        start();
        run("alice /wof protect nowhere");
        assertEquals(VALID_NAME, last(alice));
        run("alice /wof unprotect nowhere");
        // Unprotecting an unknown name adds no entry for it.
        assertFalse(DataConfig.get().contains("Wheels.nowhere"));
        wheel();
        run("alice /wof protect lucky");
        assertEquals("[WheelOfFortune] lucky protected.", last(alice));
        assertEquals("yes", DataConfig.get().getString("Wheels.lucky.protected"));
        // While protected, the wall, the sign and the frames resist breaking, and a delete is
        // refused.
        assertProtected(true);
        run("alice /wof delete lucky");
        assertEquals("[WheelOfFortune] Wheel is protected, please unprotect to delete.", last(alice));
        assertEquals(9, console.server.world.frames.size());

        console.stop();
        // Loosening every frame before a restart shows that start-up fixes the frames of a
        // protected wheel again.
        console.server.world.frames.forEach(frame -> frame.setFixed(false));
        console.start(getClass().getClassLoader());
        assertProtected(true);

        run("alice /wof unprotect lucky");
        assertEquals("[WheelOfFortune] lucky unprotected.", last(alice));
        assertEquals("no", DataConfig.get().getString("Wheels.lucky.protected"));
        // Called last because it breaks the now unprotected blocks.
        assertProtected(false);
    }

    private void assertProtected(boolean protectedWheel) {
        // Tries to break two wall corners, the wall's middle and the sign; each succeeds only if
        // the wheel is unprotected. Every frame must be fixed exactly when protected.
        List<Boolean> broken = new ArrayList<>();
        for (int[] block : new int[][] {{-1, 64, 2}, {1, 67, 2}, {0, 66, 2}, {0, 64, 1}}) {
            broken.add(console.breakBlock(block[0], block[1], block[2]));
        }
        assertEquals(List.of(!protectedWheel, !protectedWheel, !protectedWheel, !protectedWheel), broken);
        for (ItemFrame frame : console.server.world.frames) {
            assertEquals(protectedWheel, frame.isFixed());
        }
    }

    @Test
    void deletingWofTempOrRestartingLetsWheelsSpinAgain() throws Exception {
        start();
        wheel();
        // Deleting WOFTemp lifts the block on spinning; lucky's empty frames give the losing
        // message.
        run("alice at 30.5 64 0.5 0", "alice use", "alice /wof delete WOFTemp");
        assertEquals("[WheelOfFortune] WOFTemp deleted.", last(alice));
        assertNull(DataConfig.get().get("Wheels.WOFTemp"));
        spin(alice);
        assertEquals("Better luck next time!", last(alice));

        run("alice use");
        // A restart drops the new unsaved wheel's entry and leaves only lucky's nine frames, so
        // spins work again.
        console.stop();
        console.start(getClass().getClassLoader());
        assertFalse(DataConfig.get().contains("Wheels.WOFTemp"));
        assertEquals(9, console.server.world.frames.size());
        spin(alice);
        assertEquals("Better luck next time!", last(alice));
    }

    @Test
    void tabCompletesCommandsWheelsAndPlayers() throws Exception {
        start();
        Player bob = console.join("bob", false);
        wheel();
        // Subcommands are in alphabetical order with spins last; a player without op is offered
        // only spins.
        assertEquals(List.of("bonus", "delete", "list", "protect", "reload", "save", "tool", "tp", "unprotect", "view", "spins"),
                console.tab(alice, "/wof"));
        assertEquals(List.of("spins"), console.tab(bob, "/wof"));
        // Wheel commands complete wheel names, and bonus and view complete online players.
        for (String command : List.of("delete", "protect", "tp", "unprotect")) {
            assertEquals(List.of("lucky"), console.tab(alice, "/wof " + command));
        }
        for (String command : List.of("bonus", "view")) {
            assertEquals(List.of("alice", "bob"), console.tab(alice, "/wof " + command));
        }
    }
}
