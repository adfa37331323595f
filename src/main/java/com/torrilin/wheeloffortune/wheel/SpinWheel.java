/*
 * Runs a wheel-of-fortune spin on an item frame. startSpin charges the spin through Spins,
 * relabels the frame's item and passes an ordered list of the eight Rotation names to a chain of
 * five repeating Bukkit tasks. Each task turns the frame one step per run with a tick sound, more
 * slowly than the one before (every 1, 2, 5, 9, then 20 ticks), and on its randomly chosen last
 * run starts the next stage and cancels itself. spinend reads the rotation the frame stopped on
 * and either runs a console command configured for the wheel named in the item's persistent data,
 * or gives the player the item from the neighbouring frame that rotation points at. Shared
 * settings such as sounds, messages and labels come from static fields of Var, not from this
 * class.
 */
package com.torrilin.wheeloffortune.wheel;

import com.torrilin.wheeloffortune.Main;
import com.torrilin.wheeloffortune.files.WheelConfig;
import com.torrilin.wheeloffortune.programming.Message;
import com.torrilin.wheeloffortune.programming.Spins;
import com.torrilin.wheeloffortune.programming.Var;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Rotation;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Has no fields; every method is static and works only on the player and frame passed to it.
 */
public class SpinWheel {
	
/**
 * Entry point of a spin. spinAmount, the literal "no" and the player (passed twice) go to
 * Spins.newSpin; no return value is checked here before the animation begins.
 */
public static void startSpin(Player player, ItemFrame frame, int spinAmount) {
		
		Plugin plugin = Main.getPlugin(Main.class);
		
		Spins.newSpin(player, spinAmount, "no", player); // send to spins to check or minus spins
		
		//arrow text
				ChatColor arrowtext;
				// A missing arrow-text key makes toUpperCase throw, and an unknown colour name
				// makes valueOf throw; either way the catch falls back to GOLD and explains the
				// problem to the spinning player.
				try {
				    arrowtext = ChatColor.valueOf(plugin.getConfig().getString("arrow-text").toUpperCase());
				} catch (Exception e) {
					arrowtext = ChatColor.GOLD;
					player.sendMessage(ChatColor.DARK_RED + "[WheelOfFortune] Arrow text color set to Gold, please check config.yml and make sure that the correct color is set.");
					player.sendMessage(ChatColor.DARK_RED + "An up to date list of colors can be found here...");
					player.sendMessage(ChatColor.DARK_RED + "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
				}
				// The during-spin label is set before the first rotation task is scheduled.
				lucksign(frame, arrowtext);
		
		// increase image rotation
				
				List<String> rotlist = new ArrayList<String>();
				// The names follow Rotation's clockwise 45-degree order. Each stage moves one
				// entry forward per run, so this order is what makes the frame turn one step at a
				// time. Every stage wraps its index at 8, which must stay equal to the size of
				// this list.
				rotlist.add("NONE");
				rotlist.add("CLOCKWISE_45");
				rotlist.add("CLOCKWISE");
				rotlist.add("CLOCKWISE_135");
				rotlist.add("FLIPPED");
				rotlist.add("FLIPPED_45");
				rotlist.add("COUNTER_CLOCKWISE");
				rotlist.add("COUNTER_CLOCKWISE_45");
		
		// Only the first stage is started here; each stage starts the next one itself.
		SpinWheel.spinWheel( player,  frame,  rotlist);
		
	}

/**
 * Fastest stage: one step per tick for 50 to 70 runs, then it hands over to spinWheel2.
 */
public static void spinWheel(Player player, ItemFrame frame, List<String>rotlist ){
	
	Plugin plugin = Main.getPlugin(Main.class);
	
	Random rand = new Random();
	// nextInt(21) returns 0..20, so rnd is 50..70.
	int rnd = rand.nextInt(21) + 50;
	
		new BukkitRunnable() {
			
			// These initialisers run when the runnable is built, so each stage starts from
			// whatever rotation the previous stage left. Because rotnumber begins at the current
			// rotation, the first run sets the same rotation again and the visible turn per stage
			// is rnd - 1 steps.
			String itemrot = frame.getRotation().toString();
			int rotnumber = rotlist.indexOf(itemrot);
			int count = 0;
			
			@Override
			public void run() {
				// Sets the rotation first and then advances the index. Example: starting at index
				// 0 with rnd 50, runs set indices 0..49 mod 8, and the last run leaves the frame
				// at 49 mod 8 = 1, CLOCKWISE_45.
				frame.setRotation(Rotation.valueOf(rotlist.get(rotnumber)));
				player.getWorld().playSound(frame.getLocation(), Sound.BLOCK_NOTE_BLOCK_XYLOPHONE, 1.0f, 1.5f);
				rotnumber++;
				// Wraps 7 back to 0 so the turn continues past COUNTER_CLOCKWISE_45 to NONE.
				if (rotnumber >= 8) {
					rotnumber = 0;
				}
				count++;
				// The next stage is built inside this run, so its initialiser captures the
				// rotation just set above; cancel then stops this task from repeating.
				if (count == rnd) {
					spinWheel2( player,  frame, rotlist);
					cancel();
				}
			}
			
		}.runTaskTimer(plugin, 0L, 1L);
		
	}	

/**
 * Second stage: nextInt(21) + 25 gives 25..45 runs, one every 2 ticks, which is 50 to 90 ticks in
 * all.
 */
public static void spinWheel2(Player player, ItemFrame frame, List<String>rotlist ){
	
	Plugin plugin = Main.getPlugin(Main.class);
	
	Random rand = new Random();
	int rnd = rand.nextInt(21) + 25;
	
		new BukkitRunnable() {

			String itemrot = frame.getRotation().toString();
			int rotnumber = rotlist.indexOf(itemrot);
			int count = 0;

			@Override
			public void run() {
				frame.setRotation(Rotation.valueOf(rotlist.get(rotnumber)));
				player.getWorld().playSound(frame.getLocation(), Sound.BLOCK_NOTE_BLOCK_XYLOPHONE, 1.0f, 1.5f);
				rotnumber++;
				if (rotnumber >= 8) {
					rotnumber = 0;
				}
				count++;
				if (count == rnd) {
					spinWheel3( player,  frame, rotlist);
					cancel();
				}
			}

		}.runTaskTimer(plugin, 0L, 2L);

}

/**
 * Third stage: nextInt(21) + 10 gives 10..30 runs, one every 5 ticks.
 */
public static void spinWheel3(Player player, ItemFrame frame, List<String>rotlist ){
	
	Plugin plugin = Main.getPlugin(Main.class);
	
	Random rand = new Random();
	int rnd = rand.nextInt(21) + 10;
	
		new BukkitRunnable() {

			String itemrot = frame.getRotation().toString();
			int rotnumber = rotlist.indexOf(itemrot);
			int count = 0;

			@Override
			public void run() {
				frame.setRotation(Rotation.valueOf(rotlist.get(rotnumber)));
				player.getWorld().playSound(frame.getLocation(), Sound.BLOCK_NOTE_BLOCK_XYLOPHONE, 1.0f, 1.5f);
				rotnumber++;
				if (rotnumber >= 8) {
					rotnumber = 0;
				}
				count++;
				if (count == rnd) {
					spinWheel4( player,  frame, rotlist);
					cancel();
				}
			}

		}.runTaskTimer(plugin, 0L, 5L);

}

/**
 * Fourth stage: nextInt(16) + 9 gives 9..24 runs, one every 9 ticks.
 */
public static void spinWheel4(Player player, ItemFrame frame, List<String>rotlist ){
	
	Plugin plugin = Main.getPlugin(Main.class);
	
	Random rand = new Random();
	int rnd = rand.nextInt(16) + 9;
	
		new BukkitRunnable() {

			String itemrot = frame.getRotation().toString();
			int rotnumber = rotlist.indexOf(itemrot);
			int count = 0;

			@Override
			public void run() {
				frame.setRotation(Rotation.valueOf(rotlist.get(rotnumber)));
				player.getWorld().playSound(frame.getLocation(), Sound.BLOCK_NOTE_BLOCK_XYLOPHONE, 1.0f, 1.5f);
				rotnumber++;
				if (rotnumber >= 8) {
					rotnumber = 0;
				}
				count++;
				if (count == rnd) {
					spinWheel5( player,  frame, rotlist);
					cancel();
				}
			}

		}.runTaskTimer(plugin, 0L, 9L);

}

/**
 * Last stage: nextInt(7) + 2 gives 2..8 runs, one per second (20 ticks). Traced over all five
 * stages, a start at NONE with rnd values 50, 25, 10, 9 and 2 advances 49 + 24 + 9 + 8 + 1 = 91
 * steps, and 91 mod 8 = 3, so it stops on CLOCKWISE_135.
 */
public static void spinWheel5(Player player, ItemFrame frame, List<String>rotlist ){
	
	Plugin plugin = Main.getPlugin(Main.class);
	
	Random rand = new Random();
	int rnd = rand.nextInt(7) + 2;
	
		new BukkitRunnable() {

			String itemrot = frame.getRotation().toString();
			int rotnumber = rotlist.indexOf(itemrot);
			int count = 0;

			@Override
			public void run() {
				frame.setRotation(Rotation.valueOf(rotlist.get(rotnumber)));
				player.getWorld().playSound(frame.getLocation(), Sound.BLOCK_NOTE_BLOCK_XYLOPHONE, 1.0f, 1.5f);
				rotnumber++;
				if (rotnumber >= 8) {
					rotnumber = 0;
				}
				count++;
				if (count == rnd) {
					// spinend runs inside this final run, after the frame has been set to its
					// stopping rotation, so it reads the final result.
					spinend( player,  frame);
					cancel();
				}
			}

		}.runTaskTimer(plugin, 0L, 20L);

}

/**
 * Turns the stopping rotation into a prize. fx, fy and fz become a one-block offset to one of the
 * eight blocks around the frame in the plane of its wall. A facing other than the four compass
 * directions leaves the offset at 0,0,0, the frame's own position.
 */
public static void spinend(Player player, ItemFrame frame) {
	
	Plugin plugin = Main.getPlugin(Main.class);
	double fx = 0;
	double fy = 0;
	double fz = 0;
	
	// Captured once, after the last stage has finished turning the frame.
	String endedon = frame.getRotation().toString();
	
	 
	// get item
	
		String framefacing = frame.getFacing().toString();
    
    // An EAST-facing frame lies in the y/z plane. NONE points up and toward -z, and each clockwise
    // step moves the target one position around the ring.
    if (framefacing.equals("EAST")) {
    
	    if(endedon.equals("NONE")) {
			fx = 0;
			fy = 1;
			fz = -1;
	    }
	    if(endedon.equals("CLOCKWISE_45")) {
			fx = 0;
			fy = 0;
			fz = -1;
	    }
	    if(endedon.equals("CLOCKWISE")) {
			fx = 0;
			fy = -1;
			fz = -1;
	    }
	    if(endedon.equals("CLOCKWISE_135")) {
			fx = 0;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("FLIPPED")) {
			fx = 0;
			fy = -1;
			fz = 1;
	    }
	    if(endedon.equals("FLIPPED_45")) {
			fx = 0;
			fy = 0;
			fz = 1;
	    }
	    
	    if(endedon.equals("COUNTER_CLOCKWISE")) {
			fx = 0;
			fy = 1;
			fz = 1;
	    }
	    if(endedon.equals("COUNTER_CLOCKWISE_45")) {
			fx = 0;
			fy = 1;
			fz = 0;
	    }
	    
    }//if east	
    
    // Mirror of EAST along z: y offsets match and every z offset has the opposite sign.
    if (framefacing.equals("WEST")) {
        
	    if(endedon.equals("NONE")) {
			fx = 0;
			fy = 1;
			fz = 1;
	    }
	    if(endedon.equals("CLOCKWISE_45")) {
			fx = 0;
			fy = 0;
			fz = 1;
	    }
	    if(endedon.equals("CLOCKWISE")) {
			fx = 0;
			fy = -1;
			fz = 1;
	    }
	    if(endedon.equals("CLOCKWISE_135")) {
			fx = 0;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("FLIPPED")) {
			fx = 0;
			fy = -1;
			fz = -1;
	    }
	    if(endedon.equals("FLIPPED_45")) {
			fx = 0;
			fy = 0;
			fz = -1;
	    }
	    
	    if(endedon.equals("COUNTER_CLOCKWISE")) {
			fx = 0;
			fy = 1;
			fz = -1;
	    }
	    if(endedon.equals("COUNTER_CLOCKWISE_45")) {
			fx = 0;
			fy = 1;
			fz = 0;
	    }
	    
    }//if west  
    
    // A NORTH-facing frame lies in the x/y plane, so x takes the role z had above. On every
    // facing, COUNTER_CLOCKWISE_45 is straight up (0,1,0) and CLOCKWISE_135 is straight down
    // (0,-1,0).
    if (framefacing.equals("NORTH")) {
        
	    if(endedon.equals("NONE")) {
			fx = -1;
			fy = 1;
			fz = 0;
	    }
	    if(endedon.equals("CLOCKWISE_45")) {
			fx = -1;
			fy = 0;
			fz = 0;
	    }
	    if(endedon.equals("CLOCKWISE")) {
			fx = -1;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("CLOCKWISE_135")) {
			fx = 0;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("FLIPPED")) {
			fx = 1;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("FLIPPED_45")) {
			fx = 1;
			fy = 0;
			fz = 0;
	    }
	    
	    if(endedon.equals("COUNTER_CLOCKWISE")) {
			fx = 1;
			fy = 1;
			fz = 0;
	    }
	    if(endedon.equals("COUNTER_CLOCKWISE_45")) {
			fx = 0;
			fy = 1;
			fz = 0;
	    }
	    
    }//if north 
    
    // Mirror of NORTH along x.
    if (framefacing.equals("SOUTH")) {
        
	    if(endedon.equals("NONE")) {
			fx = 1;
			fy = 1;
			fz = 0;
	    }
	    if(endedon.equals("CLOCKWISE_45")) {
			fx = 1;
			fy = 0;
			fz = 0;
	    }
	    if(endedon.equals("CLOCKWISE")) {
			fx = 1;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("CLOCKWISE_135")) {
			fx = 0;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("FLIPPED")) {
			fx = -1;
			fy = -1;
			fz = 0;
	    }
	    if(endedon.equals("FLIPPED_45")) {
			fx = -1;
			fy = 0;
			fz = 0;
	    }
	    
	    if(endedon.equals("COUNTER_CLOCKWISE")) {
			fx = -1;
			fy = 1;
			fz = 0;
	    }
	    
	    if(endedon.equals("COUNTER_CLOCKWISE_45")) {
			fx = 0;
			fy = 1;
			fz = 0;
	    }
	    
    }//if south
	
	//get wheel display name
	NamespacedKey key = new NamespacedKey(plugin, "WheelName");
	
	// The wheel's name sits under the WheelName key in the plugin's namespace, in the persistent
	// data of the frame's item. It is the top-level section looked up in WheelConfig below.
	ItemMeta meta = frame.getItem().getItemMeta();
	
	PersistentDataContainer container = meta.getPersistentDataContainer();

	String wheelname = container.get(key, PersistentDataType.STRING);

	// Stays empty only if the rotation matched none of the eight names.
	String commandprize = "";

	// Prize keys run clockwise from COUNTER_CLOCKWISE (win1) through NONE (win3) to FLIPPED_45
	// (win8). Example: a stop on CLOCKWISE_135 reads <wheel>.win6.
	if(endedon.equals("NONE")) {commandprize = "win3";}
	if(endedon.equals("CLOCKWISE_45")) {commandprize = "win4";}	
	if(endedon.equals("CLOCKWISE")) {commandprize = "win5";}
	if(endedon.equals("CLOCKWISE_135")) {commandprize = "win6";}
	if(endedon.equals("FLIPPED")) {commandprize = "win7";}
	if(endedon.equals("FLIPPED_45")) {commandprize = "win8";}	
	if(endedon.equals("COUNTER_CLOCKWISE")) {commandprize = "win1";}
	if(endedon.equals("COUNTER_CLOCKWISE_45")) {commandprize = "win2";}
	
	// check to see if it's a command winning	
    if(!WheelConfig.get().getString(wheelname + "." + commandprize + ".command").equalsIgnoreCase("none")) {
			
		// Command branch, taken when <wheel>.<winN>.command is anything but "none" in any letter
		// case. Any exception inside this block goes to the catch below, which warns ops and the
		// player and still restores the label.
		try {
    	//random player and broadcast    	
    			ArrayList<Player> allPlayers = new ArrayList<>(Bukkit.getOnlinePlayers()); 
    			// The random online player only fills the @r placeholder; the prize still goes to
    			// the spinner.
    			int random = new Random().nextInt(allPlayers.size());
    			Player picked = allPlayers.get(random);
    			
    			String wincommand = WheelConfig.get().getString(wheelname + "." + commandprize + ".command");
    			// String.replace swaps every occurrence. @s and @p both become the spinner's name,
    			// so "give @p diamond" becomes "give <spinner> diamond".
    			wincommand = wincommand.replace("@s", player.getName());
    			wincommand = wincommand.replace("@p", player.getName());
    			wincommand = wincommand.replace("@r", picked.getName());
    			
    			
    			// Runs as the console, so the command does not depend on the spinner's own
    			// permissions.
    			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), wincommand);
    	
    	// A per-prize message of "none" falls back to the shared Var.winmsg.
    	if(!WheelConfig.get().getString(wheelname + "." + commandprize + ".message").equalsIgnoreCase("none")) {
		Message.win(player, WheelConfig.get().getString(wheelname + "." + commandprize + ".message"));
	    }//if
		//default win message
		else {
	    Message.win(player, Var.winmsg);
	    }
    	
    	// broadcast
    	if(!WheelConfig.get().getString(wheelname + "." + commandprize + ".broadcast").equalsIgnoreCase("none")) {
    		// The configured text is prefixed with the spinner's name and a space.
    		Bukkit.getServer().broadcastMessage(player.getName() + " " + WheelConfig.get().getString(wheelname + "." + commandprize + ".broadcast") );
    	}
    	
	    //arrow text
  		ChatColor arrowtext;
  		try {
  		    // Here the colour comes from Var.arrowtext rather than the plugin config read in
  		    // startSpin, and any problem is reported to ops instead of the spinner.
  		    arrowtext = ChatColor.valueOf(Var.arrowtext.toUpperCase());
  		} catch (Exception e) {
  			arrowtext = ChatColor.GOLD;
  			Message.op("Arrow text color set to Gold, please check config.yml and make sure that the correct color is set.");
  			Message.op("An up to date list of colors can be found here...");
  			Message.op("https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
  		}
  		// This branch does not return, so the win sound and the final spinsign further down still
  		// run, after the catch path too.
  		spinsign(frame, arrowtext);
    	
			
		} catch (Exception e) {
			// Reached on any exception in the command block. The player gets a generic error, and
			// the label is reset so the frame doesn't stay in its during-spin state.
			Message.op("The command didn't work, please check WheelConfig.yml file for a correct command.");
			Message.error(player, "There has been an issue, Op's have been notified, if there are none online, please contact a Mod.");
			
			ChatColor arrowtext;
	  		try {
	  		    arrowtext = ChatColor.valueOf(Var.arrowtext.toUpperCase());
	  		} catch (Exception f) {
	  			arrowtext = ChatColor.GOLD;
	  			Message.op("Arrow text color set to Gold, please check config.yml and make sure that the correct color is set.");
	  			Message.op("An up to date list of colors can be found here...");
	  			Message.op("https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
	  		}
	  		spinsign(frame, arrowtext);
			
		}//catch
    }//if					
			
    //find blocks and give    
    else {
    
	    // Item branch, taken when the command is "none": the target is the frame's position moved
	    // by the offset chosen above.
	    Location frameloc = frame.getLocation().clone().add(fx, fy, fz);
	    
		// A search box of zero half-size around the target point, so only entities at that exact
		// spot are looked at.
		Collection<Entity> prizeframelist = frameloc.getWorld().getNearbyEntities(frameloc, 0,0,0);
					// Entities that are not item frames are skipped. If no frame is found, nothing
					// is given, but the win sound and label reset below still happen.
					for (Entity e : prizeframelist) {
						    				if (e instanceof ItemFrame) {
						    					ItemFrame prizeframe = (ItemFrame) e;		    						
						    					ItemStack prize = prizeframe.getItem();
						    					
						    					// An empty neighbouring frame (AIR) is a losing
						    					// segment. A losesound value other than villager or
						    					// witch plays the witch sound and tells ops about
						    					// the setting.
						    					if(prize.getType() == Material.AIR) {						    						
						    						// play a losing sound.
						    						if(Var.losesound.equalsIgnoreCase("villager")) {
						    							player.getWorld().playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0f, 1.0f);			
						    							Message.lose(player, Var.losemsg);							
						    						}
						    						else if(Var.losesound.equalsIgnoreCase("witch")) {
						    							player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITCH_CELEBRATE, 1.0f, 1.0f);			
						    							Message.lose(player, Var.losemsg);							
						    						}
						    						else {
						    							player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITCH_CELEBRATE, 1.0f, 1.0f);
						    							Message.lose(player, Var.losemsg);	
						    							
						    							Message.op("Sound set as witch, please check config.yml and make sure that the correct win-sound is set.");
						    							Message.op("You can choose from the following: villager, witch");
						    						}						    						
						    						
						    						//arrow text
						    				  		ChatColor arrowtext;
						    				  		try {
						    				  		    arrowtext = ChatColor.valueOf(Var.arrowtext.toUpperCase());
						    				  		} catch (Exception f) {
						    				  			arrowtext = ChatColor.GOLD;
						    				  			Message.op("Arrow text color set to Gold, please check config.yml and make sure that the correct color is set.");
						    				  			Message.op("An up to date list of colors can be found here...");
						    				  			Message.op("https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
						    				  		}
						    				  		
						    				  		spinsign(frame, arrowtext);
						    				  		
						    				  	// Returning here skips the win sound and the closing
						    				  	// spinsign, which is why the label is reset just
						    				  	// above.
						    				  	return;
						    					}		    					
						    					else {
						    						//give player item
						    						for (ItemStack left : player.getInventory().addItem(prize).values()) {
						    							// addItem returns the stacks that did not fit, and
						    							// each of these is dropped at the player's feet so
						    							// the prize is not lost.
						    							player.getWorld().dropItem(player.getLocation(), left);
						    						}
						    					}
						    				
						
						}}
		}//else	
	    	  	
	    // Compared without regard to case. kb, chime and ff play multi-note tunes scheduled by the
	    // methods below; the other names play a single sound.
	    if(Var.winsound.equalsIgnoreCase("kb")) {kbwin(player);}
	    else if(Var.winsound.equalsIgnoreCase("chime")){chimewin(player);}		
		else if(Var.winsound.equalsIgnoreCase("ff")){ffwin(player);}
		else if(Var.winsound.equalsIgnoreCase("challenge")){player.getWorld().playSound(player.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("xp")){player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("barrel")){player.getWorld().playSound(player.getLocation(), Sound.BLOCK_BARREL_CLOSE, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("beacon")){player.getWorld().playSound(player.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("bell")){player.getWorld().playSound(player.getLocation(), Sound.BLOCK_BELL_RESONATE, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("ender")){player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_EYE_DEATH, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("witch")){player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITCH_CELEBRATE, 1.0f, 1.0f);}
		else if(Var.winsound.equalsIgnoreCase("burp")){player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_BURP, 1.0f, 1.0f);}
		else{
			// An unrecognised win-sound plays the xp level-up sound and tells ops which names are
			// accepted.
			player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);
			Message.op("Sound set as xp, please check config.yml and make sure that the correct win-sound is set.");
			Message.op("You can choose from the following: Barrel, beacon, bell, burp, challenge, chime, ender, ff, kb, witch and xp");
		}
	    
	    //arrow text
  		ChatColor arrowtext;
  		// Final label reset for both winning paths, command and item.
  		try {
  		    arrowtext = ChatColor.valueOf(Var.arrowtext.toUpperCase());
  		} catch (Exception e) {
  			arrowtext = ChatColor.GOLD;
  			Message.op("Arrow text color set to Gold, please check config.yml and make sure that the correct color is set.");
  			Message.op("An up to date list of colors can be found here...");
  			Message.op("https://hub.spigotmc.org/javadocs/spigot/org/bukkit/ChatColor.html");
  		}
  		spinsign(frame, arrowtext);
  		
	}//spinendmethod

	//ff win sound
public static void ffwin(Player player) {
		
	// Schedules nine chords at ticks 0, 3, 6, 9, 18, 27, 36, 42 and 45 and returns at once. Each
	// task reads player.getLocation() when it runs, so the tune follows a moving player.
	Plugin plugin = Main.getPlugin(Main.class);
	
	// Delay 0 still goes through the scheduler, like the later chords.
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			// Notes played in the same run sound together as one chord; the first note is louder
			// (1.0) than the others (0.8).
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.05f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.9f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.0f);
		}//run		
	}.runTaskLater(plugin, 0L);//bukkitrunnable	
		
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.05f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.9f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.0f);
		}//run		
	}.runTaskLater(plugin, 3L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.05f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.9f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.0f);
		}//run		
	}.runTaskLater(plugin, 6L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.05f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.9f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.0f);
		}//run		
	}.runTaskLater(plugin, 9L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.1f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.85f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.75f);
		}//run		
	}.runTaskLater(plugin, 18L);//bukkitrunnable		
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.25f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.95f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.8f);
		}//run		
	}.runTaskLater(plugin, 27L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.1f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.95f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.0f);
		}//run		
	}.runTaskLater(plugin, 36L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.25f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.95f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.8f);
		}//run		
	}.runTaskLater(plugin, 42L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.1f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 0.95f);
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 0.8f, 1.0f);
		}//run		
	}.runTaskLater(plugin, 45L);//bukkitrunnable
		
	}
	
 //chime win sound
public static void chimewin(Player player){
	// Sixteen single chime notes over 21 ticks, one task each. Pitch and delay are set per note,
	// and each note sounds at the player's position at the moment it plays.
	Plugin plugin = Main.getPlugin(Main.class);
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 0.95f);
		}//run		
	}.runTaskLater(plugin, 0L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.05f);
		}//run		
	}.runTaskLater(plugin, 1L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.2f);
		}//run		
	}.runTaskLater(plugin, 2L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.32f);
		}//run		
	}.runTaskLater(plugin, 3L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.2f);
		}//run		
	}.runTaskLater(plugin, 4L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.32f);
		}//run		
	}.runTaskLater(plugin, 5L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
		}//run		
	}.runTaskLater(plugin, 6L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.05f);
		}//run		
	}.runTaskLater(plugin, 8L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 0.9f);
		}//run		
	}.runTaskLater(plugin, 9L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			// The jump to pitch 2.1 after a three-tick gap starts the second phrase of the tune.
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 2.1f);
		}//run		
	}.runTaskLater(plugin, 12L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.9f);
		}//run		
	}.runTaskLater(plugin, 13L);//bukkitrunnable	
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.8f);
		}//run		
	}.runTaskLater(plugin, 15L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.6f);
		}//run		
	}.runTaskLater(plugin, 16L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.8f);
		}//run		
	}.runTaskLater(plugin, 18L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.4f);
		}//run		
	}.runTaskLater(plugin, 19L);//bukkitrunnable
	
	new BukkitRunnable() {
		
		@Override
		public void run() {			 						
			
			// Last and highest note of the tune, at tick 21.
			player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 2.4f);
		}//run		
	}.runTaskLater(plugin, 21L);//bukkitrunnable
	
}

//kb win sound
public static void kbwin(Player player) {
		// Nearly the same melody as chimewin on the flute sound at about double spacing: fifteen
		// notes from tick 0 to 37, with 2.0 where chimewin has 2.1 and without chimewin's closing
		// 2.4 note.
		Plugin plugin = Main.getPlugin(Main.class);
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 0.95f);
			}//run		
		}.runTaskLater(plugin, 0L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.05f);
			}//run		
		}.runTaskLater(plugin, 2L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.2f);
			}//run		
		}.runTaskLater(plugin, 4L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.32f);
			}//run		
		}.runTaskLater(plugin, 6L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.2f);
			}//run		
		}.runTaskLater(plugin, 8L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.32f);
			}//run		
		}.runTaskLater(plugin, 10L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.4f);
			}//run		
		}.runTaskLater(plugin, 12L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.05f);
			}//run		
		}.runTaskLater(plugin, 16L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 0.9f);
			}//run		
		}.runTaskLater(plugin, 18L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				// Start of the second phrase, after a five-tick gap.
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 2.0f);
			}//run		
		}.runTaskLater(plugin, 23L);//bukkitrunnable
	
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.9f);
			}//run		
		}.runTaskLater(plugin, 25L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.8f);
			}//run		
		}.runTaskLater(plugin, 29L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.6f);
			}//run		
		}.runTaskLater(plugin, 31L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.8f);
			}//run		
		}.runTaskLater(plugin, 35L);//bukkitrunnable
		
		new BukkitRunnable() {
			
			@Override
			public void run() {			 						
				player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_FLUTE, 1.0f, 1.4f);
			}//run		
		}.runTaskLater(plugin, 37L);//bukkitrunnable
							
	}
	

//set before spin
public static void lucksign(ItemFrame frame, ChatColor arrowtext) {
		
		// Gives the frame's item the during-spin label: the chosen colour followed by
		// Var.arrowduring. Only the display name in the meta is changed, so the WheelName data
		// that spinend reads stays on the item.
		ItemStack frameitem = frame.getItem();
		  
		ItemMeta meta = frameitem.getItemMeta();
							
		meta.setDisplayName(arrowtext + Var.arrowduring);
		
		frameitem.setItemMeta(meta);
		
		// Writing the stack back into the frame is what makes the frame carry the renamed item.
		frame.setItem(frameitem);
	}

//set after spin
public static void spinsign(ItemFrame frame, ChatColor arrowtext) {
		
		// Same steps as lucksign but with Var.arrowspin, the label shown once a spin has finished.
		// spinend calls it on every outcome path.
		ItemStack frameitem = frame.getItem();
		  
		ItemMeta meta = frameitem.getItemMeta();
							
		meta.setDisplayName(arrowtext + Var.arrowspin);
		
		frameitem.setItemMeta(meta);
		
		frame.setItem(frameitem);
	}

}
