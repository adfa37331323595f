/*
 * Builds a wheel-of-fortune fixture in front of the player who calls it: a wall of blocks three
 * wide and four high, a wall sign below a 3x3 grid of item frames, and a named arrow in the centre
 * frame. Config values read from Var choose the block, sign wood, sign text colour, arrow text
 * colour and arrow tint. Each value that does not resolve falls back to a fixed default and sends
 * chat errors. The player's yaw picks one of four orientations; the blocks are set at once, and
 * the sign and frames follow in a task two ticks later. The result is stored under Wheels.WOFTemp
 * in DataConfig as a direction tag and a location, then saved, and the player is told to save it
 * under a name.
 */
package com.torrilin.wheeloffortune.wheel;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.DataConfig;
import com.torrilin.wheeloffortune.programming.Message;
import com.torrilin.wheeloffortune.programming.Var;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds only the static builder and keeps no state of its own; everything that persists goes
 * through DataConfig.
 */
public class CreateWheel {

	/**
	 * Builds the wheel relative to the player's block position (x, y, z), where y is the feet
	 * level. The wall sits two blocks ahead along the faced axis, and the sign and frames sit one
	 * block ahead. It edits blocks and entities directly, so it belongs on the main server thread.
	 */
	public static void buildWheel(Player player) {
		// Plugin handle, used only to schedule the delayed placement task below.
		final Plugin plugin = Main.getPlugin(Main.class);

		// Block coordinates of the player's feet, which every offset in the four branches starts
		// from; getBlockZ floors, so a player at 10.7, 64.0, -3.2 gives x=10, y=64, z=-4.
		int x = player.getLocation().getBlockX();
		int y = player.getLocation().getBlockY();
		int z = player.getLocation().getBlockZ();

		// Stays null unless one of the four direction branches assigns it; it becomes the stored
		// wheel location.
		Location wofloc = null;
		Boolean solid = false;

		// Only one temporary wheel entry is kept: an existing WOFTemp entry is passed to
		// DeleteWheel.deletewheel before this build writes a new one.
		if (DataConfig.get().contains("Wheels.WOFTemp")) {
			DeleteWheel.deletewheel("WOFTemp");
		}
		Material wheelblock;
		try {
			// valueOf needs the exact enum constant name. An unknown name throws
			// IllegalArgumentException and a null name throws NullPointerException; both land in
			// the catch below.
			Material matblock = Material.valueOf(Var.block);
			solid = matblock.isSolid();

			// A name that resolves but is not solid, such as AIR, still falls back to STONE, with
			// the same list-of-blocks hint as an unknown name.
			if (solid == true) {
				wheelblock = Material.valueOf(Var.block);
			} else {
				wheelblock = Material.STONE;
				Message.error(player,
						"[WheelOfFortune] Stone set as blocks, non-solid blocks are not a good idea...");
				Message.error(player, "An up to date list of blocks can be found here...");
				Message.error(player, "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Material.html");
			}
		} catch (Exception e) {
			wheelblock = Material.STONE;
			Message.error(player,
					"[WheelOfFortune] Stone set as blocks, please check config.yml and make sure that the correct block type is set.");
			Message.error(player, "An up to date list of blocks can be found here...");
			Message.error(player, "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Material.html");
		}

		Material signwood = null;
		try {
			// The config holds only the wood name, so OAK becomes OAK_WALL_SIGN; a name with no
			// matching wall sign constant drops into the catch.
			String matstr = Var.signwood + "_WALL_SIGN";
			signwood = Material.valueOf(matstr);
		} catch (Exception e) {
			signwood = Material.SPRUCE_WALL_SIGN;
			Message.error(player,
					"[WheelOfFortune] Sign set as Oak, please check config.yml and make sure that the correct wood type is set.");
			Message.error(player,
					"You can choose from the following: Oak, Spruce, birch, jungle, acacia, dark_oak, crimson, warped");
		}
		ChatColor signcolor = null;
		try {
			// Same strict enum lookup as above; the resulting ChatColor is put in front of each
			// sign row.
			signcolor = ChatColor.valueOf(Var.signcolor);
		} catch (Exception e) {
			signcolor = ChatColor.BLACK;
			Message.error(player,
					"[WheelOfFortune] Sign Color set to Black, please check config.yml and make sure that the correct color is set.");
			Message.error(player, "An up to date list of colors can be found here...");
			Message.error(player, "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
		}
		ChatColor arrowtext = null;
		try {
			// This colour is put in front of the arrow's display name in every branch below,
			// including the fallback.
			arrowtext = ChatColor.valueOf(Var.arrowtext);
		} catch (Exception e) {
			arrowtext = ChatColor.GOLD;
			Message.error(player,
					"[WheelOfFortune] Arrow text color set to Gold, please check config.yml and make sure that the correct color is set.");
			Message.error(player, "An up to date list of colors can be found here...");
			Message.error(player, "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
		}
		ItemStack frameitem = null;
		try {
			// Maps a colour word, compared ignoring case, to a potion type whose tint colours a
			// tipped arrow. Any unlisted word, including normal and gold, ends up as AWKWARD, so
			// ptype is never null past this chain.
			PotionType ptype = null;
			if (Var.arrowcolor.equalsIgnoreCase("blue")) {
				ptype = PotionType.WATER_BREATHING;
			} else if (Var.arrowcolor.equalsIgnoreCase("brown")) {
				ptype = PotionType.TURTLE_MASTER;
			} else if (Var.arrowcolor.equalsIgnoreCase("dark_blue")) {
				ptype = PotionType.NIGHT_VISION;
			} else if (Var.arrowcolor.equalsIgnoreCase("dark_brown")) {
				ptype = PotionType.INSTANT_DAMAGE;
			} else if (Var.arrowcolor.equalsIgnoreCase("dark_gray")) {
				ptype = PotionType.WEAKNESS;
			} else if (Var.arrowcolor.equalsIgnoreCase("dark_green")) {
				ptype = PotionType.POISON;
			} else if (Var.arrowcolor.equalsIgnoreCase("dark_red")) {
				ptype = PotionType.STRENGTH;
			} else if (Var.arrowcolor.equalsIgnoreCase("gray")) {
				ptype = PotionType.INVISIBILITY;
			} else if (Var.arrowcolor.equalsIgnoreCase("green")) {
				ptype = PotionType.JUMP;
			} else if (Var.arrowcolor.equalsIgnoreCase("light_blue")) {
				ptype = PotionType.SPEED;
			} else if (Var.arrowcolor.equalsIgnoreCase("orange")) {
				ptype = PotionType.FIRE_RESISTANCE;
			} else if (Var.arrowcolor.equalsIgnoreCase("pink")) {
				ptype = PotionType.REGEN;
			} else if (Var.arrowcolor.equalsIgnoreCase("red")) {
				ptype = PotionType.INSTANT_HEAL;
			} else if (Var.arrowcolor.equalsIgnoreCase("white")) {
				ptype = PotionType.SLOW_FALLING;
			} else {
				ptype = PotionType.AWKWARD;
			}

			// normal and gold are tested before the AWKWARD check, so they get a plain or a
			// spectral arrow rather than the generic fallback. For example, GOLD gives
			// SPECTRAL_ARROW, while purple maps to AWKWARD and gives a plain ARROW.
			if (Var.arrowcolor.equalsIgnoreCase("normal")) {
				frameitem = new ItemStack(Material.ARROW, 1);
				ItemMeta meta = frameitem.getItemMeta();
				// ChatColor's string form is its formatting code, so GOLD plus the text shows the
				// name Spin Wheel in gold.
				meta.setDisplayName(arrowtext + "Spin Wheel");
				frameitem.setItemMeta(meta);
			} else if (Var.arrowcolor.equalsIgnoreCase("gold")) {
				frameitem = new ItemStack(Material.SPECTRAL_ARROW, 1);
				ItemMeta meta = frameitem.getItemMeta();
				meta.setDisplayName(arrowtext + "Spin Wheel");
				frameitem.setItemMeta(meta);
			} else if (ptype.equals(PotionType.AWKWARD)) {
				frameitem = new ItemStack(Material.ARROW, 1);
				ItemMeta meta = frameitem.getItemMeta();
				meta.setDisplayName(arrowtext + "Spin Wheel");
				frameitem.setItemMeta(meta);
			} else {
				// Only colour words that mapped to a listed potion type reach this branch.
				frameitem = new ItemStack(Material.TIPPED_ARROW, 1);
				PotionMeta pmeta = (PotionMeta) frameitem.getItemMeta();
				// The potion meta is written back first. The meta is then fetched again, so the
				// display name is set on a copy that already carries the potion data.
				pmeta.setBasePotionData(new PotionData(ptype));
				frameitem.setItemMeta(pmeta);
				ItemMeta meta = frameitem.getItemMeta();
				meta.setDisplayName(arrowtext + "Spin Wheel");
				frameitem.setItemMeta(meta);
			}
		} catch (Exception e) {
			// Reached when Var.arrowcolor is null, since equalsIgnoreCase on it throws, or when
			// any item step throws; a plain named arrow is used instead.
			frameitem = new ItemStack(Material.ARROW, 1);
			ItemMeta meta = frameitem.getItemMeta();
			meta.setDisplayName(arrowtext + "Spin Wheel");
			frameitem.setItemMeta(meta);
			Message.error(player,
					"[WheelOfFortune] Arrow color set as Gold, please check config.yml and make sure that the correct arrow text color is set.");
			Message.error(player,
					"You can choose from the following: Aqua, black, blue, dark_aqua, dark_blue, dark_gray, dark_green, dark_purple, dark_red gold, gray, green, magic, red, white, yellow");
		}

		// Java's % keeps the sign of the yaw, so a yaw of -30 stays -30 here and the next step
		// turns it into 330; after that the value lies from 0 up to 360.
		double rotation = ((player.getLocation().getYaw() % 360));

		if (rotation < 0.0) {
			rotation += 360.0;
		}

		// Yaw 0 faces +z (south), 90 faces -x, 180 faces -z and 270 faces +x. Each 90-degree
		// sector centred on one of these picks a branch: for example, 330 falls in 315..360 and
		// builds to the south. Together the four ranges cover 0 up to 360.
		if (0 <= rotation && rotation < 45 || 315 <= rotation && rotation < 360) { // For south player direction.
			// Point in the frame layer one block south of the player, at the middle frame height.
			Location entloc = new Location(player.getWorld(), x, y + 2, z + 1);
			// Half-sizes of 1, 1 and .5 make a box that is thin along z. Every ItemFrame found in
			// it is removed, so rebuilding in the same spot does not stack a second set of frames.
			Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1, 1, .5);
			for (Entity entity : nearbyEnt) {
				if (entity instanceof ItemFrame) {
					entity.remove();
				}
			}
			// Clears the twelve wall cells at z+2 (columns x-1..x+1, rows y..y+3) and the sign
			// cell at z+1, then refills the same twelve wall cells with the chosen block. The sign
			// cell stays air until the delayed task runs.
			player.getWorld().getBlockAt(x - 1, y, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y + 1, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y + 1, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y + 1, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y + 2, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y + 2, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y + 2, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y + 3, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y + 3, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y + 3, z + 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x - 1, y + 1, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y + 1, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y + 1, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x - 1, y + 2, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y + 2, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y + 2, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x - 1, y + 3, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y + 3, z + 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y + 3, z + 2).setType(wheelblock);
			// Copies held in locals that are never reassigned, because the anonymous task below
			// can only capture effectively final variables and the originals are assigned more
			// than once.
			ItemStack finalFrameitem = frameitem;
			ChatColor finalSigncolor = signcolor;
			Material finalSignwood = signwood;
			// Runs two ticks later on the main thread, after the wall blocks above are in place
			// behind the sign and frame positions. An exception inside ends the task without
			// placing the remaining pieces and without a message.
			new BukkitRunnable() {
				// Scratch fields reused for each spawned frame; only the middle frame's reference
				// is used after spawning.
				Location frameloc = null;
				ItemFrame frame = null;

				@Override
				public void run() {
					try {
						// The sign goes in the cell cleared earlier, directly in front of the
						// wall's bottom-middle block.
						player.getWorld().getBlockAt(x, y, z + 1).setType(finalSignwood);
						Block b = player.getWorld().getBlockAt(x, y, z + 1);
						// Wall signs carry Directional data; facing NORTH turns the text toward
						// the player, who stands on the north side of a wall built to the south.
						Directional dir = (Directional) b.getBlockData();
						dir.setFacing(BlockFace.NORTH);
						b.setBlockData(dir);

						// Sign rows 0 to 2 are set and row 3 is left blank. update() writes the
						// changed state back to the block; without it the text would not appear.
						Sign sign = (Sign) b.getState();
						sign.setLine(0, finalSigncolor + "----------");
						sign.setLine(1, finalSigncolor + "Lucky Spin");
						sign.setLine(2, finalSigncolor + "----------");
						sign.update();

						// Nine frames fill the 3x3 grid at z+1 (columns x-1..x+1, rows y+1..y+3),
						// each spawned in front of the wall block behind it.
						frameloc = new Location(player.getWorld(), x - 1, y + 1, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 2, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 3, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x, y + 1, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x, y + 2, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);
						// Only the centre frame at y+2 holds the arrow; setFixed keeps players
						// from rotating or breaking that frame.
						frame.setItem(finalFrameitem);
						frame.setFixed(true);
						frameloc = new Location(player.getWorld(), x, y + 3, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 1, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 2, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 3, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

					} catch (Exception e) {
					}
				}
			}.runTaskLater(plugin, 2L);

			// Stored wheel point: the centre of the wall block behind the arrow on x and y, and
			// that block's near face on z. For example, player block 10, 64, 20 gives 10.5, 66.5,
			// 22.0.
			wofloc = player.getWorld().getBlockAt(x, y + 2, z + 2).getLocation();
			wofloc.add(.5, .5, 0);
			// The direction tag records the axis and sign the wheel was built along, here +z.
			DataConfig.get().set("Wheels.WOFTemp.direction", "z+");
		}

		else if (45 <= rotation && rotation < 135) { // For WEST direction.
			// Same layout turned for the west sector: the frame layer is at x-1, and the search
			// box is thin along x.
			Location entloc = new Location(player.getWorld(), x - 1, y + 2, z);
			Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, .5, 1, 1);
			for (Entity entity : nearbyEnt) {
				if (entity instanceof ItemFrame) {
					entity.remove();
				}
			}
			// Wall at x-2 spanning z-1..z+1 and rows y..y+3, with the sign cell at x-1; these are
			// cleared to air and then refilled, as in the south branch.
			player.getWorld().getBlockAt(x - 2, y, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 1, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 1, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 1, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 2, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 2, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 2, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 3, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 3, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y + 3, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 2, y, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y, z).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y, z + 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 1, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 1, z).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 1, z + 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 2, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 2, z).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 2, z + 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 3, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 3, z).setType(wheelblock);
			player.getWorld().getBlockAt(x - 2, y + 3, z + 1).setType(wheelblock);

			// Effectively final copies for the task, as in the south branch.
			ItemStack finalFrameitem = frameitem;
			ChatColor finalSigncolor = signcolor;
			Material finalSignwood = signwood;
			new BukkitRunnable() {
				Location frameloc = null;
				ItemFrame frame = null;

				@Override
				public void run() {
					try {
						player.getWorld().getBlockAt(x - 1, y, z).setType(finalSignwood);
						Block b = player.getWorld().getBlockAt(x - 1, y, z);
						Directional dir = (Directional) b.getBlockData();
						// EAST turns the sign text toward the player, who stands east of this
						// wall.
						dir.setFacing(BlockFace.EAST);
						b.setBlockData(dir);

						Sign sign = (Sign) b.getState();
						sign.setLine(0, finalSigncolor + "----------");
						sign.setLine(1, finalSigncolor + "Lucky Spin");
						sign.setLine(2, finalSigncolor + "----------");
						sign.update();
						// Frames at x-1 over z-1..z+1 and rows y+1..y+3; the middle one at z, y+2
						// gets the arrow.
						frameloc = new Location(player.getWorld(), x - 1, y + 1, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 2, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 3, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 1, z);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 2, z);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);
						frame.setItem(finalFrameitem);
						frame.setFixed(true);

						frameloc = new Location(player.getWorld(), x - 1, y + 3, z);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 1, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 2, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 3, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

					} catch (Exception e) {
					}
				}
			}.runTaskLater(plugin, 2L);

			// The stored point uses the frame-layer block at x-1 with half-block offsets on y and
			// z; player block 10, 64, 20 gives 9.0, 66.5, 20.5.
			wofloc = player.getWorld().getBlockAt(x - 1, y + 2, z).getLocation();
			wofloc.add(0, .5, .5);
			// Tag for a wheel built toward -x.
			DataConfig.get().set("Wheels.WOFTemp.direction", "x-");
		}

		else if (135 <= rotation && rotation < 225) { // For NORTH direction.
			// North sector: the frame layer is at z-1 and the wall at z-2.
			Location entloc = new Location(player.getWorld(), x, y + 2, z - 1);
			Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, 1, 1, .5);
			for (Entity entity : nearbyEnt) {
				if (entity instanceof ItemFrame) {
					entity.remove();
				}
			}
			// Clears and refills the twelve wall cells at z-2, and clears the sign cell at z-1.
			player.getWorld().getBlockAt(x - 1, y, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y + 1, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y + 1, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y + 1, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y + 2, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y + 2, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y + 2, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y + 3, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y + 3, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y + 3, z - 2).setType(Material.AIR);
			player.getWorld().getBlockAt(x, y, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x - 1, y, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x - 1, y + 1, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y + 1, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y + 1, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x - 1, y + 2, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y + 2, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y + 2, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x - 1, y + 3, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x, y + 3, z - 2).setType(wheelblock);
			player.getWorld().getBlockAt(x + 1, y + 3, z - 2).setType(wheelblock);

			ItemStack finalFrameitem = frameitem;
			Material finalSignwood = signwood;
			ChatColor finalSigncolor = signcolor;
			new BukkitRunnable() {
				Location frameloc = null;
				ItemFrame frame = null;

				@Override
				public void run() {
					try {
						player.getWorld().getBlockAt(x, y, z - 1).setType(finalSignwood);
						Block b = player.getWorld().getBlockAt(x, y, z - 1);
						Directional dir = (Directional) b.getBlockData();
						// SOUTH faces the sign toward the player, who stands on the south side of
						// this wall.
						dir.setFacing(BlockFace.SOUTH);
						b.setBlockData(dir);

						Sign sign = (Sign) b.getState();
						sign.setLine(0, finalSigncolor + "----------");
						sign.setLine(1, finalSigncolor + "Lucky Spin");
						sign.setLine(2, finalSigncolor + "----------");
						sign.update();

						// Frames are spawned from column x+1 across to x-1 here; the nine
						// positions and the arrow in the centre match the other branches.
						frameloc = new Location(player.getWorld(), x + 1, y + 1, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 2, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 3, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x, y + 1, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x, y + 2, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);
						frame.setItem(finalFrameitem);
						frame.setFixed(true);

						frameloc = new Location(player.getWorld(), x, y + 3, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 1, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 2, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x - 1, y + 3, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

					} catch (Exception e) {
					}
				}
			}.runTaskLater(plugin, 2L);

			// The stored point uses the frame-layer block at z-1 with half-block offsets on x and
			// y; player block 10, 64, 20 gives 10.5, 66.5, 19.0.
			wofloc = player.getWorld().getBlockAt(x, y + 2, z - 1).getLocation();
			wofloc.add(.5, .5, 0);
			// Tag for a wheel built toward -z.
			DataConfig.get().set("Wheels.WOFTemp.direction", "z-");
		}

		else if (225 <= rotation && rotation < 315) { // For EAST direction.
			// East sector: the frame layer is at x+1 and the wall at x+2, with the search box thin
			// along x.
			Location entloc = new Location(player.getWorld(), x + 1, y + 2, z);
			Collection<Entity> nearbyEnt = entloc.getWorld().getNearbyEntities(entloc, .5, 1, 1);
			for (Entity entity : nearbyEnt) {
				if (entity instanceof ItemFrame) {
					entity.remove();
				}
			}
			// Same clear-then-fill of the twelve wall cells at x+2, plus clearing the sign cell at
			// x+1.
			player.getWorld().getBlockAt(x + 2, y, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 1, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 1, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 1, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 2, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 2, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 2, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 3, z - 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 3, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y + 3, z + 1).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 1, y, z).setType(Material.AIR);
			player.getWorld().getBlockAt(x + 2, y, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y, z).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y, z + 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 1, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 1, z).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 1, z + 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 2, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 2, z).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 2, z + 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 3, z - 1).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 3, z).setType(wheelblock);
			player.getWorld().getBlockAt(x + 2, y + 3, z + 1).setType(wheelblock);
			ItemStack finalFrameitem = frameitem;
			Material finalSignwood = signwood;
			ChatColor finalSigncolor = signcolor;

			new BukkitRunnable() {
				Location frameloc = null;
				ItemFrame frame = null;

				@Override
				public void run() {
					try {
						player.getWorld().getBlockAt(x + 1, y, z).setType(finalSignwood);
						Block b = player.getWorld().getBlockAt(x + 1, y, z);
						Directional dir = (Directional) b.getBlockData();
						// WEST faces the sign toward the player, who stands west of this wall.
						dir.setFacing(BlockFace.WEST);
						b.setBlockData(dir);

						Sign sign = (Sign) b.getState();
						sign.setLine(0, finalSigncolor + "----------");
						sign.setLine(1, finalSigncolor + "Lucky Spin");
						sign.setLine(2, finalSigncolor + "----------");
						sign.update();

						// Frames at x+1 over z-1..z+1 and rows y+1..y+3; the one at z, y+2 gets
						// the arrow.
						frameloc = new Location(player.getWorld(), x + 1, y + 1, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 2, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 3, z - 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 1, z);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 2, z);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);
						frame.setItem(finalFrameitem);
						frame.setFixed(true);

						frameloc = new Location(player.getWorld(), x + 1, y + 3, z);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 1, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 2, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

						frameloc = new Location(player.getWorld(), x + 1, y + 3, z + 1);
						frame = (ItemFrame) player.getWorld().spawnEntity(frameloc, EntityType.ITEM_FRAME);

					} catch (Exception e) {
					}
				}
			}.runTaskLater(plugin, 2L);

			// The stored point here uses the wall block at x+2 with half-block offsets on y and z;
			// player block 10, 64, 20 gives 12.0, 66.5, 20.5.
			wofloc = player.getWorld().getBlockAt(x + 2, y + 2, z).getLocation();
			wofloc.add(0, .5, .5);
			// Tag for a wheel built toward +x.
			DataConfig.get().set("Wheels.WOFTemp.direction", "x+");
		}

		// Written after the branches so the location sits beside the direction under the same
		// WOFTemp key; the protected flag starts as no.
		DataConfig.get().set("Wheels.WOFTemp.location", wofloc);
		DataConfig.get().set("Wheels.WOFTemp.protected", "no");

		// Writes the config out and then reloads it.
		DataConfig.save();
		DataConfig.reload();

		// The wheel stays under the temporary WOFTemp key until the player saves it under a name.
		Message.info(player, "Don't forget to save using " + ChatColor.GOLD + "/wof <save> <name>");
	}
}
