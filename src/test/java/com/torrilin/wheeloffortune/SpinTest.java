/*
 * Spins real wheels and checks which prize is given. PRIZES, RIGHT and UP map each win number to a
 * frame position, so a test can fill the frames by clicking or by setItem and compare the prize
 * with the frame the arrow stops at. The tests also cover command prizes, the block an unsaved
 * wheel puts on every spin, spin limits from wof.spins permissions, bonus spins and /wof view.
 */
package com.torrilin.wheeloffortune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.torrilin.wheeloffortune.items.ItemManager;

import org.bukkit.Material;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SpinTest extends ServerTest {

    /**
     * Index i is the prize for win i+1; all eight differ, so the item won identifies its frame.
     */
    private static final List<Material> PRIZES = List.of(Material.DIAMOND, Material.EMERALD, Material.GOLD_INGOT, Material.IRON_INGOT,
            Material.COAL, Material.APPLE, Material.STONE, Material.ARROW);
    /** Where win1..win8 hang, seen from the front: to the right and up of the arrow (config_information.yml). */
    private static final int[] RIGHT = {-1, 0, 1, 1, 1, 0, -1, -1};
    /**
     * UP[i] pairs with RIGHT[i]: win1 is up and left, win3 up and right, win5 down and right, win7
     * down and left.
     */
    private static final int[] UP = {1, 1, 1, 0, -1, -1, -1, 0};

    /** The win that the arrow points at, as SpinWheel names it for a command prize: NONE is win3, then clockwise. */
    private static int win(ItemFrame arrow) {
        // Rotation ordinals run NONE, then one eighth turn clockwise per step; the offset of 2
        // makes NONE index 2, which is win3 (GOLD_INGOT). For example, ordinal 7 gives (7 + 2) % 8
        // = 1, which is win2.
        return (arrow.getRotation().ordinal() + 2) % 8;
    }

    /**
     * The non-empty stacks in slot order, so a prize appears right after the wheel tool in slot 0.
     */
    private List<ItemStack> inventory(Player player) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).toList();
    }

    @Test
    void spinTurnsStopsAndGivesTheItemItPointsAt() throws Exception {
        start();
        wheel();
        // Slot 1 takes each prize as it is given, and a click on a frame places the held item
        // there.
        run("alice hold 1");
        for (int win = 0; win < 8; win++) {
            // Alice looks south, so her right is x−; a win to the right of the arrow seen from the
            // front therefore lies at x = −RIGHT. win1 goes to 1 67 1.
            run("alice give " + PRIZES.get(win) + " 1", "alice click " + -RIGHT[win] + " " + (66 + UP[win]) + " 1");
        }
        run("alice hold 0");
        console.click(alice, 0, 66, 1);
        // After 100 ticks the wheel is still turning.
        console.tick(100);
        assertEquals("Spinning...", arrow().getItem().getItemMeta().getDisplayName().substring(2));
        // tickAll runs the server until the spin ends, after which the arrow is named Spin Wheel
        // again.
        console.tickAll();
        assertEquals("Spin Wheel", arrow().getItem().getItemMeta().getDisplayName().substring(2));
        // Exactly one prize, the one the arrow points at, joins the tool.
        assertEquals(List.of(ItemManager.wheeltool, new ItemStack(PRIZES.get(win(arrow())), 1)), inventory(alice));

        alice.getInventory().remove(new ItemStack(PRIZES.get(win(arrow())), 1));
        // 2240 stone is 35 stacks of 64, filling slots 1 to 35 beside the tool, so the next prize
        // cannot fit and is dropped at alice's feet.
        run("alice give STONE 2240");
        assertTrue(spin(alice));
        assertTrue(printed().contains("[server] dropped " + PRIZES.get(win(arrow())) + " x1 at 0.5 64.0 0.5"));
    }

    /** In each direction the prize is the item of the frame the arrow points at, seen from the front. */
    @Test
    void prizeFrameFollowsTheRotationInEachDirection() throws Exception {
        // Builds one wheel per facing, 20 blocks apart, and sets each frame's item directly
        // instead of clicking.
        start();
        run("alice /wof tool");
        for (int side = 0; side < 4; side++) {
            // right = (−lookz, lookx), so win positions turn with the wheel; at yaw 90 the look is
            // (−1, 0) and right is (0, −1).
            int x = side * 20, lookx = LOOKS[side][0], lookz = LOOKS[side][1], rightx = -lookz, rightz = lookx;
            run("alice at " + x + ".5 64 0.5 " + side * 90, "alice use", "alice /wof save w" + side);
            for (int win = 0; win < 8; win++) {
                console.frame(x + lookx + RIGHT[win] * rightx, 66 + UP[win], lookz + RIGHT[win] * rightz).setItem(new ItemStack(PRIZES.get(win), 1));
            }
            // The arrow hangs one block ahead of alice at y 66.
            assertTrue(spin(alice, x + lookx, 66, lookz));
            List<ItemStack> items = inventory(alice);
            assertEquals(new ItemStack(PRIZES.get(win(console.frame(x + lookx, 66, lookz))), 1), items.get(items.size() - 1));
            // Removing the prize keeps the next side's prize as the last stack.
            alice.getInventory().remove(items.get(items.size() - 1));
        }
    }

    @Test
    void commandPrizeGoesToTheConsoleWithItsMessageAndBroadcast() throws Exception {
        start();
        Player bob = console.join("bob", false);
        wheel();
        // 1 67 1 is win1's frame, the only frame holding an item.
        console.frame(1, 67, 1).setItem(new ItemStack(Material.DIAMOND, 1));
        // String.replace changes every win's NONE, so all eight wins carry the command, message
        // and broadcast.
        editWheelConfig("command: NONE", "command: say @s @p @r");
        editWheelConfig("message: NONE", "message: Jackpot");
        editWheelConfig("broadcast: NONE", "broadcast: won a diamond!");
        assertEquals("[WheelOfFortune] Plugin reloaded.", last(alice));
        assertTrue(spin(alice));
        // @s and @p resolve to alice and @r to either player.
        assertTrue(console.server.ran.get(0).matches("say alice alice (alice|bob)"));
        // Bob hears only the broadcast, prefixed with the winner's name; alice gets both the
        // message and the broadcast.
        assertEquals(List.of("alice won a diamond!"), bob.messages);
        assertTrue(alice.messages.containsAll(List.of("Jackpot", "alice won a diamond!")));
        assertEquals(List.of(ItemManager.wheeltool), inventory(alice));

        editWheelConfig("message: Jackpot", "message: NONE");
        editWheelConfig("broadcast: won a diamond!", "broadcast: NONE");
        assertTrue(spin(alice));
        // With message and broadcast back to NONE, the default win message is sent and bob hears
        // nothing new.
        assertEquals("You Win!", last(alice));
        assertEquals(1, bob.messages.size());
    }

    @Test
    void anUnsavedWheelStopsEverySpin() throws Exception {
        start();
        wheel();
        // A second wheel at x 30 is left unsaved as WOFTemp, which blocks spins on lucky too.
        run("alice at 30.5 64 0.5 0", "alice use");
        assertFalse(spin(alice));
        assertTrue(alice.messages.contains("[WheelOfFortune] There is an unsaved wheel, use /wof delete WOFTemp or /wof save <name>"));
        assertEquals("There has been an error, wheels are out of order.  Ops have been notified, if none are online, please contact a Mod.",
                last(alice));
    }

    @Test
    void spinsPerPeriodComeFromWofSpinsPermissions() throws Exception {
        start();
        wheel();
        Player bob = console.join("bob", false);
        run("bob /wof spins");
        // Bob holds no wof.spins permission, so even /wof spins refuses him, without a server
        // error.
        assertEquals(List.of("You do not have permission to spin the wheel."), bob.messages);
        assertFalse(printed().contains("[server] error"));
        run("alice /wof view bob");
        // Viewing such a player sends the refusal to the viewer, not to bob.
        assertEquals("You do not have permission to spin the wheel.", last(alice));
        assertEquals(1, bob.messages.size());
        assertFalse(spin(bob));
        assertEquals("You do not have permission to spin the wheel.", last(bob));
        // wof.spins.2 allows two spins per period.
        run("perm bob wof.spins.2 true");
        assertTrue(spin(bob));
        assertTrue(spin(bob));
        assertFalse(spin(bob));
        assertEquals("You have no spins left, please try again later.", last(bob));
        int heard = bob.messages.size();
        run("alice /wof view bob");
        // A view by alice sends bob nothing.
        assertEquals(heard, bob.messages.size());

        // both spins long past: a new spin takes one of their places
        Files.writeString(data("data.yml").toPath(), Files.readString(data("data.yml").toPath()).replaceAll("- '\\d+'", "- '1000'"));
        run("alice /wof reload");
        assertTrue(spin(bob));
        // The new spin leaves one of the two allowed spins.
        assertTrue(Files.readString(data("data.yml").toPath()).contains("spinsleft: 1"));
    }

    @Test
    void bonusSpinsComeFirstAndDoNotCount() throws Exception {
        start();
        wheel();
        Player bob = console.join("bob", false);
        // One spin per period, used by the next spin.
        run("perm bob wof.spins.1 true");
        assertTrue(spin(bob));
        assertFalse(spin(bob));
        run("alice /wof bonus bob 2");
        assertEquals("Bonus spins added.", last(alice));
        // The bonus spin is taken while the permitted spin is used up, leaving 2 − 1 = 1 bonus.
        assertTrue(spin(bob));
        run("bob /wof spins");
        assertEquals("Spins: 0 | Bonus Spins: 1", last(bob));
        assertTrue(spin(bob));
        // Both bonuses are used, so nothing is left.
        assertFalse(spin(bob));

        // 0 + 3 − 5 would be −2, but the count shows 0.
        run("alice /wof bonus bob 3", "alice /wof bonus bob -5", "bob /wof spins");
        assertEquals("Spins: 0 | Bonus Spins: 0", last(bob));
        run("alice /wof bonus carl 3");
        assertEquals("Player not found.", last(alice));
    }

    @Test
    void viewShowsTheNamedPlayersSpinsToTheViewer() throws Exception {
        start();
        wheel();
        Player bob = console.join("bob", false);
        // Six of ten allowed spins leave 10 − 6 = 4.
        run("perm bob wof.spins.10 true");
        for (int i = 0; i < 6; i++) {
            assertTrue(spin(bob));
        }
        int heard = bob.messages.size();
        alice.messages.clear();
        run("alice /wof view bob");
        // The view is a summary line followed by five spin lines, the last at index 5 starting
        // Spin 5.
        assertEquals("bob: Spins - 4 | Bonus Spins - 0", alice.messages.get(0));
        assertEquals(6, alice.messages.size());
        assertTrue(alice.messages.get(5).startsWith("Spin 5: "));
        assertEquals(heard, bob.messages.size());
        List<String> seen = List.copyOf(alice.messages);
        alice.messages.clear();
        // Names match without regard to case.
        run("alice /wof view BOB");
        assertEquals(seen, alice.messages);
        run("alice /wof view carl");
        assertEquals("Player not found.", last(alice));
        run("quit bob", "alice /wof view bob");
        // For an offline player, an offline notice replaces the summary, followed by the same five
        // spin lines.
        assertEquals("bob is offline.", alice.messages.get(alice.messages.size() - 6));
        assertEquals(seen.subList(1, 6), alice.messages.subList(alice.messages.size() - 5, alice.messages.size()));
    }
}
