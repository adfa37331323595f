// Part of the stand-in for a Minecraft server (stubs/): starts the server in a folder, loads a plugin through its plugin.yml,
// and acts for players, one console line each; the tests make the same calls.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

    public final Server server;
    private JavaPlugin plugin;

    public Console(File folder) {
        server = new Server(folder);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."));
        console.start(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.run(line);
        }
        console.stop();
    }

    /** Loads the plugin that plugin.yml in loader names, and enables it. */
    public void start(ClassLoader loader) throws Exception {
        plugin = JavaPlugin.load(loader);
    }

    /** Disables the plugin; as at a restart, its tasks and its blocks' metadata are gone. */
    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
        server.tasks.clear();
        for (Block block : server.world.blocks.values()) {
            block.metadata.values().removeIf(value -> value.getOwningPlugin() == plugin);
        }
    }

    /** Does what one console line says, then runs 20 ticks. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (line.isBlank() || words[0].startsWith("#")) {
            return;
        }
        try {
            act(words, line.trim());
        } catch (RuntimeException e) {
            System.out.println("[server] cannot do: " + line.trim() + " (" + e + ")");
        }
        tick(20);
    }

    private void act(String[] words, String line) {
        switch (words[0]) {
            case "join" -> join(words[1], words.length > 2 && words[2].equals("op"));
            case "quit" -> quit(words[1]);
            case "perm" -> player(words[1]).setPermission(words[2], Boolean.parseBoolean(words[3]));
            case "look" -> System.out.print(look(number(words[1]), number(words[2]), number(words[3])));
            case "tick" -> {
                if (words.length > 1) {
                    tick(number(words[1]));
                } else {
                    tickAll();
                }
            }
            default -> {
                Player player = player(words[0]);
                String rest = line.substring(words[0].length()).trim();
                switch (words[1]) {
                    case "tab" -> System.out.println("[" + words[0] + " tab] " + String.join(", ", tab(player, rest.substring(4))));
                    case "at" -> player.teleport(new Location(server.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Float.parseFloat(words[5]), 0));
                    case "where" -> {
                        Location at = player.getLocation();
                        System.out.println("[" + words[0] + " where] " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + at.getYaw());
                    }
                    case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), number(words[3])));
                    case "hold" -> player.getInventory().setHeldItemSlot(number(words[2]));
                    case "inv" -> System.out.println("[" + words[0] + " inv]" + inventory(player));
                    case "level" -> player.setLevel(number(words[2]));
                    case "points" -> PlayerPoints.getAPI().give(player.getUniqueId(), number(words[2]));
                    case "use" -> use(player);
                    case "click" -> click(player, number(words[2]), number(words[3]), number(words[4]));
                    case "break" -> System.out.println("[server] break " + words[2] + " " + words[3] + " " + words[4] + ": "
                            + (breakBlock(number(words[2]), number(words[3]), number(words[4])) ? "broken" : "cancelled"));
                    default -> {
                        if (!rest.startsWith("/")) {
                            throw new IllegalArgumentException("no such action");
                        }
                        command(player, rest);
                    }
                }
            }
        }
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(server.world, .5, 64, .5, 0, 0));
        server.left.removeIf(gone -> gone.getName().equals(name));
        server.players.add(player);
        return player;
    }

    /** The player leaves; the server still knows the name and UUID. */
    public void quit(String name) {
        Player player = player(name);
        server.players.remove(player);
        server.left.add(new OfflinePlayer() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UUID getUniqueId() {
                return player.getUniqueId();
            }
        });
    }

    public Player player(String name) {
        for (Player player : server.players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new IllegalArgumentException("no player " + name);
    }

    /** The player types a command line, such as /wof tool. */
    public void command(Player player, String line) {
        try {
            server.dispatchCommand(player, line.substring(1));
        } catch (RuntimeException e) {
            Server.error(e);
        }
    }

    /** The player presses tab after the line and a space. */
    public List<String> tab(Player player, String line) {
        String[] words = (line.substring(1) + " ").split(" ", -1);
        PluginCommand command = plugin.getCommand(words[0]);
        List<String> found = command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        // A null answer gives an empty list here; Bukkit then offers the names of online players.
        return found == null ? new ArrayList<>() : found;
    }

    /** The player right-clicks a block with the held item. */
    public void use(Player player) {
        PlayerInventory inventory = player.getInventory();
        // The event names no clicked block or face here, though on a server a right-click on a
        // block carries both.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, inventory.getItem(inventory.getHeldItemSlot())));
    }

    public ItemFrame frame(int x, int y, int z) {
        for (ItemFrame frame : server.world.frames) {
            Location at = frame.getLocation();
            if (at.getBlockX() == x && at.getBlockY() == y && at.getBlockZ() == z) {
                return frame;
            }
        }
        return null;
    }

    /** The player right-clicks the frame in block x y z; a loose frame then takes one held item when empty, or turns when not. */
    public void click(Player player, int x, int y, int z) {
        ItemFrame frame = frame(x, y, z);
        server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, frame));
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        // Cancelling the event doesn't stop the frame here; on a server a cancelled
        // PlayerInteractEntityEvent leaves the frame untouched.
        if (frame.isFixed()) {
            return;
        }
        if (frame.getItem().getType() != Material.AIR) {
            frame.setRotation(frame.getRotation().rotateClockwise());
        } else if (held != null) {
            ItemStack one = held.clone();
            one.setAmount(1);
            frame.setItem(one);
            held.setAmount(held.getAmount() - 1);
            if (held.getAmount() == 0) {
                inventory.setItem(inventory.getHeldItemSlot(), null);
            }
        }
    }

    /** A player tries to break the block; true when it broke. */
    public boolean breakBlock(int x, int y, int z) {
        // The event carries no player here, unlike a server's BlockBreakEvent, which names who
        // broke the block.
        BlockBreakEvent event = new BlockBreakEvent(server.world.getBlockAt(x, y, z));
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            event.getBlock().setType(Material.AIR);
        }
        return !event.isCancelled();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
        }
    }

    /** Runs ticks until no task is pending, 24000 at most. */
    public void tickAll() {
        for (int i = 0; i < 24000 && !server.tasks.isEmpty(); i++) {
            server.tick();
        }
    }

    public String look(int x, int y, int z) {
        Block block = server.world.getBlockAt(x, y, z);
        StringBuilder out = new StringBuilder("block " + x + " " + y + " " + z + ": " + block.getType());
        if (block.getState() instanceof Sign sign) {
            for (int i = 0; i < 4; i++) {
                out.append(" \"").append(ChatColor.stripColor(sign.getLine(i))).append('"');
            }
        }
        out.append('\n');
        ItemFrame frame = frame(x, y, z);
        if (frame != null) {
            ItemStack item = frame.getItem();
            out.append("frame " + x + " " + y + " " + z + ": " + item.getType() + " " + name(item) + " " + frame.getRotation() + " "
                    + frame.getFacing() + " " + (frame.isFixed() ? "fixed" : "loose") + "\n");
        }
        return out.toString();
    }

    public String inventory(Player player) {
        StringBuilder out = new StringBuilder();
        ItemStack[] contents = player.getInventory().getContents();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                out.append(" " + i + ":" + contents[i].getType() + " x" + contents[i].getAmount() + " " + name(contents[i]));
            }
        }
        return out.toString();
    }

    private static String name(ItemStack item) {
        String name = item.getItemMeta() == null ? null : item.getItemMeta().getDisplayName();
        return "\"" + (name == null ? "" : ChatColor.stripColor(name)) + "\"";
    }
}
