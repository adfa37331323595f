package com.torrilin.wheeloffortune;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Runs WheelOfFortune, loaded through its plugin.yml, in the stand-in server on a folder of its own. */
abstract class ServerTest {

    /**
     * This keeps the real stdout, so output still shows after start swaps System.out.
     */
    private static final PrintStream ORIGINAL = System.out;
    /** The x and z a player looks along at yaw 0, 90, 180 and 270; the right hand is (-z, x) of it. */
    static final int[][] LOOKS = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

    @TempDir
    File folder;
    Console console;
    Player alice;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Starts the server and the plugin; each setting, such as "block: diamond", stands for that line of the jar's config.yml. */
    void start(String... settings) throws Exception {
        if (settings.length > 0) {
            String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
            for (String setting : settings) {
                // This swaps the whole first line that starts with the setting's key; a key absent
                // from the jar's config.yml changes nothing.
                config = config.replaceFirst("(?m)^" + setting.split(":")[0] + ":.*$", setting);
            }
            // The folder must exist before config.yml is written, so that the plugin starts from
            // this file.
            data().mkdirs();
            Files.writeString(data("config.yml").toPath(), config);
        }
        // Every byte goes both to printed, for the asserts, and to the real stdout; autoflush is
        // on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                ORIGINAL.write(b);
            }
        }, true));
        console = new Console(folder);
        console.start(getClass().getClassLoader());
        alice = console.join("alice", true);
    }

    File data(String... name) {
        return new File(folder, "plugins/WheelOfFortune/" + String.join("", name));
    }

    String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    static String last(Player player) {
        List<String> messages = player.messages;
        // This gives null when the player has heard nothing.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Alice builds a wheel where she stands, looking south, and saves it as lucky: its arrow hangs in block 0 66 1. */
    void wheel() {
        run("alice /wof tool", "alice use", "alice /wof save lucky");
    }

    ItemFrame arrow() {
        return console.frame(0, 66, 1);
    }

    /** The player right-clicks the arrow of the wheel in block x y z; true when it turned. The server runs until it has stopped. */
    boolean spin(Player player, int x, int y, int z) {
        console.click(player, x, y, z);
        // The name must be read right after the click: once the server has ticked to the end, it
        // no longer says Spinning.
        boolean spun = console.frame(x, y, z).getItem().getItemMeta().getDisplayName().endsWith("Spinning...");
        console.tickAll();
        return spun;
    }

    boolean spin(Player player) {
        return spin(player, 0, 66, 1);
    }

    /** Replaces text in WheelConfig.yml on disk, then /wof reload. */
    void editWheelConfig(String text, String replacement) throws Exception {
        String config = Files.readString(data("WheelConfig.yml").toPath());
        Files.writeString(data("WheelConfig.yml").toPath(), config.replace(text, replacement));
        run("alice /wof reload");
    }
}
