/*
 * Turns minecarts carrying one colored "Airplane" name into flying vehicles that follow where
 * their rider looks. onEnable copies config values into fields, hooks Vault when economy is on,
 * optionally registers a crafting recipe and starts Metrics. The /airplane command gives the
 * rider's minecart that name, charging through VaultHook when economy is on. onVehicleDrive then
 * steers any ridden cart whose name matches. The cart's name is the shared state: the listener
 * gates on it, and a stall swaps it out so steering stops until the name is restored.
 */
package me.pogo4545.aircarts;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class AirCarts extends JavaPlugin implements Listener{
	
	//Config Values - Changed below in the onEnable
	boolean econ;
	/**
	 * Cost of /airplane, read only when econ is true; charged through VaultHook.economy.
	 */
	double price;
	
	/**
	 * Height above which a cart stalls; a config value of 0 replaces both heights in onEnable.
	 */
	int maxy;
	/**
	 * Height of the one-block band where the rider is warned before reaching maxy.
	 */
	int alerty;
	
	/**
	 * Passed to setMaxSpeed on each move so the cart's own cap does not clamp the velocity set in
	 * onVehicleDrive.
	 */
	double maxspeed = 1000d;
	boolean noCrashing;
	boolean deathStall;
	boolean craftable;
	
	/**
	 * Colored chat prefix put in front of every message the plugin sends.
	 */
	String name = ChatColor.GOLD + "[" + ChatColor.RED + "Air" + ChatColor.BLUE + "Carts" + ChatColor.GOLD + "] ";
	Logger l = Logger.getLogger("Minecraft");
	

	public void onEnable(){
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
		
		//Config Values - Set the values to what are in the config, for faster access
		econ = getConfig().getBoolean("economy.enabled");
		price = getConfig().getDouble("economy.price");
		
		maxy = getConfig().getInt("airplane.maxY");
		alerty = getConfig().getInt("airplane.alertY");
		noCrashing = getConfig().getBoolean("airplane.noCrashing");
		deathStall = getConfig().getBoolean("airplane.deathStall");
		craftable = getConfig().getBoolean("airplane.craftable");
		
		//Code to remove the limit (if maxy is 0, the aircart will not stall)
		if(maxy == 0){
			alerty = 14213423;
			maxy = 14213423;
		}
		
		//Economy Check
		if(econ){
			if(getServer().getPluginManager().isPluginEnabled("Vault")){
				VaultHook.initializeVault(getServer());
			}else{
				l.severe(name + "You have economy enabled, but there is no Vault!! - Disabling...");
				// Returning here skips recipe registration and Metrics, so a plugin disabled for
				// missing Vault registers nothing more.
				getServer().getPluginManager().disablePlugin(this);
				return;
			}
		}
		
		
		craftable(getServer());
		
		//AircartsMetrics
		try {
			// An IOException from Metrics is caught and ignored, so the plugin keeps running
			// without it.
			Metrics metrics = new Metrics(this);
			metrics.start();
			} catch (IOException e) {
					
			}
	}
	
	public void onDisable(){
		
	}
	
	/**
	 * Registers the recipe only when the craftable config flag is true; the result's display name
	 * is the same colored string the listener and command compare against.
	 */
	public void craftable(Server s){
		//Check to see if it is craftable
			if(craftable){
				ItemStack airplane = new ItemStack(Material.MINECART, 1);
				ItemMeta m = airplane.getItemMeta();
				m.setDisplayName(ChatColor.RED + "A" + ChatColor.GREEN + "i" + ChatColor.YELLOW + "r" + ChatColor.AQUA + "p" + ChatColor.GRAY + "l" + ChatColor.GOLD + "a" + ChatColor.LIGHT_PURPLE + "n" + ChatColor.WHITE + "e");
				airplane.setItemMeta(m);
				
				ShapedRecipe ar = new ShapedRecipe(airplane);
				// Rows top to bottom: stick, coal block, stick; stick, minecart, stick; iron
				// ingot, redstone torch, iron ingot.
				ar.shape("SCS","SMS","ITI");
				ar.setIngredient('M', Material.MINECART);
				ar.setIngredient('S', Material.STICK);
				ar.setIngredient('C', Material.COAL_BLOCK);
				ar.setIngredient('I', Material.IRON_INGOT);
				ar.setIngredient('T', Material.REDSTONE_TORCH_ON);
				
				s.addRecipe(ar);
				
			}
	}
	
	/**
	 * Runs on every move of every vehicle, so a cart is steered only while it is a minecart with a
	 * player aboard and its name matches the airplane string.
	 */
	@EventHandler
	public void onVehicleDrive(VehicleMoveEvent event) {
		//Get the Vehicle Object, as well as the Entity that is riding the cart.
		final Vehicle vehicle = event.getVehicle();
		Entity passenger = event.getVehicle().getPassenger();

		//Is the vehicle a minecart?
		if (vehicle instanceof Minecart && passenger instanceof Player) {
			
			//Create a final Minecart variable, called cart and set it to the vehicle
			final Minecart cart = (Minecart)vehicle;
			
			//Checks if the cart is a Airplane by checking the name
			if (cart.getName().equals(ChatColor.RED + "A" + ChatColor.GREEN + "i" + ChatColor.YELLOW + "r" + ChatColor.AQUA + "p" + ChatColor.GRAY + "l" + ChatColor.GOLD + "a" + ChatColor.LIGHT_PURPLE + "n" + ChatColor.WHITE + "e")) {

				// Declared inside the handler, so it starts false on every move event.
				boolean stalled = false;
				
				//Creates a Player object and tries to cast the passenger as it.
				final Player player = (Player) passenger;
				
				//Sets the cart max speed to maxspeed
				// The speed cap is raised so the minecart's own limit does not clamp the velocity
				// set below.
				cart.setMaxSpeed(maxspeed);
				
				//Sets the cart's velocity to whatever the player's looking direction is, this allows for full 3d movement
				cart.setVelocity(player.getEyeLocation().getDirection().normalize());
				
				//Location based Fire Effect
				Location l = cart.getLocation();
				// The flame effect is placed one block below the cart, then four blocks back
				// opposite the rider's facing. Example: a rider looking due east puts the flames
				// four blocks west of the cart.
				l.setY(l.getY() - 1);
				// The normalized look vector from the eye location gives a speed of one block per
				// tick in that direction, and pitch allows climbing and diving.
				Vector direction = player.getLocation().getDirection().normalize();
				direction.multiply(4);
				l.subtract(direction);
				cart.getWorld().playEffect(l, Effect.MOBSPAWNER_FLAMES, 0);
				
				
				//Update the Player's Fall Distance so they don't die when in mid-air
				if(noCrashing) player.setFallDistance(0f);
				
				// Fires only while Y is strictly inside (alerty, alerty+1). With alerty 100, Y
				// 100.4 warns, but 100 and 101.2 do not. It repeats on each move event in that
				// band.
				if(cart.getLocation().getY() > alerty && cart.getLocation().getY() < alerty + 1){
					player.sendMessage(name + ChatColor.RED + "Your airplane is getting too high, it might stall if you go further!");
					player.getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1f, 1f);
				}
				if(cart.getLocation().getY() > maxy){
					// With deathStall the rename is permanent: the name no longer matches, so this
					// handler stops steering the cart for good.
					if(deathStall){
						if(!stalled){
							player.sendMessage(name + ChatColor.RED + "Your airplane has stalled!");
							cart.setCustomName(ChatColor.WHITE + "Stalled Airplane");
						}
					}
					else{
						if(!stalled){
							player.sendMessage(name + ChatColor.RED + "Your airplane has stalled!");
							cart.setCustomName(ChatColor.WHITE + "Stalled Airplane");
							
							// Without deathStall the airplane name is restored after 250 ticks,
							// about 12.5 seconds at 20 ticks per second. Steering then resumes.
							new BukkitRunnable(){
					 			@Override
					 			public void run(){
					 				cart.setCustomName(ChatColor.RED + "A" + ChatColor.GREEN + "i" + ChatColor.YELLOW + "r" + ChatColor.AQUA + "p" + ChatColor.GRAY + "l" + ChatColor.GOLD + "a" + ChatColor.LIGHT_PURPLE + "n" + ChatColor.WHITE + "e");
					 				player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
									player.sendMessage(name + ChatColor.GREEN + "You have managed to restart the engine!");
					 			}
					 		}.runTaskLater(AirCarts.this, 250);
							
						}
					}
				}else{
					stalled = false;
				}
			}
		}
	}
	
	
	
	/**
	 * Returns true for any "airplane" command so the server shows no usage text, and false for
	 * other commands.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("airplane")){
			if(sender instanceof Player){
				if(sender.hasPermission("aircarts.airplane")){
					Player p = (Player) sender;
					if(p.isInsideVehicle()){
						if(p.getVehicle() instanceof Minecart){
							Minecart b = (Minecart)p.getVehicle();
							// The name comparison blocks converting a cart that already is an
							// airplane. A stalled cart has another name, so it can be converted
							// again.
							if(!(b.getName().equals(ChatColor.RED + "A" + ChatColor.GREEN + "i" + ChatColor.YELLOW + "r" + ChatColor.AQUA + "p" + ChatColor.GRAY + "l" + ChatColor.GOLD + "a" + ChatColor.LIGHT_PURPLE + "n" + ChatColor.WHITE + "e"))){


								if(econ){
									// The currency format follows the JVM default locale, so the
									// symbol shown may differ from Vault's currency name.
									NumberFormat nf = NumberFormat.getCurrencyInstance();
									// The balance must be at least the price. The withdrawal and
									// rename happen only then, so a player who can't pay keeps a
									// plain minecart.
									if(VaultHook.economy.getBalance(p) >= price){
										VaultHook.economy.withdrawPlayer(p, price);
										b.setCustomName(ChatColor.RED + "A" + ChatColor.GREEN + "i" + ChatColor.YELLOW + "r" + ChatColor.AQUA + "p" + ChatColor.GRAY + "l" + ChatColor.GOLD + "a" + ChatColor.LIGHT_PURPLE + "n" + ChatColor.WHITE + "e");
										b.setCustomNameVisible(true);
										p.sendMessage(name + ChatColor.GREEN + "Your minecart is now an airplane! - " + nf.format(price) + " has been deducted!");
									}else{
										p.sendMessage(name + ChatColor.RED + "You don't have enough money! The cost is " + nf.format(price) + " !");
									}
								}else{
									b.setCustomName(ChatColor.RED + "A" + ChatColor.GREEN + "i" + ChatColor.YELLOW + "r" + ChatColor.AQUA + "p" + ChatColor.GRAY + "l" + ChatColor.GOLD + "a" + ChatColor.LIGHT_PURPLE + "n" + ChatColor.WHITE + "e");
									b.setCustomNameVisible(true);
									p.sendMessage(name + ChatColor.GREEN + "Your minecart is now an airplane!");
								}
								
								
							}else{
								p.sendMessage(name + ChatColor.RED + "You are already in a airplane!");
							}
							
						}
					}else{
						// Reached only when the player is in no vehicle. A player in a vehicle
						// that is not a minecart gets no reply.
						if(econ)
							p.sendMessage(name + ChatColor.GREEN + "To use this command, you must be in a minecart, and have " + price + " " + VaultHook.economy.currencyNamePlural() + " in your account.");
						else
							p.sendMessage(name + ChatColor.GREEN + "Please enter a minecart before using this command :).");					
					}
				}else{
					sender.sendMessage(name + ChatColor.RED + "You do not have the correct permissions!");
				}
					
			}else{
				sender.sendMessage(name + ChatColor.RED + "You can only use this command in game!");
			}
			return true;
		}
		return false;
	}

}
