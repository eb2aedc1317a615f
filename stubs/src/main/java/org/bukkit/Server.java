// Bukkit stand-in: a server with one player, Steve, run by console lines; with a balance, also Vault.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server implements Economy {
	private final List<Listener> listeners = new ArrayList<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private final Player steve = new Player();
	private final CommandSender console = new CommandSender();
	private Double balance;
	private Map<?, ?> commands;
	private JavaPlugin plugin;
	private ItemStack held;
	private long tick;

	public static void main(String[] args) throws Exception {
		new Server().start(args);
	}

	private void start(String[] args) throws Exception {
		balance = args.length > 0 ? Double.valueOf(args[0]) : null;
		steve.name = "Steve";
		console.name = "CONSOLE";
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) console(in.nextLine().trim().split(" +"));
	}

	private void console(String[] w) throws Exception {
		switch (w[0]) {
		case "ride":
			Minecart cart = new Minecart();
			if (held != null) cart.setCustomName(held.getItemMeta().getDisplayName());
			held = null;
			cart.position = steve.position;
			cart.passenger = steve;
			steve.vehicle = cart;
			break;
		case "look":
			steve.direction = new Vector(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
			break;
		case "wait":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
			break;
		case "craft":
			for (ShapedRecipe recipe : recipes) {
				if (!recipe.matches(Arrays.copyOfRange(w, 1, 10))) continue;
				held = recipe.getResult();
				System.out.println("crafted " + ChatColor.stripColor(held.getItemMeta().getDisplayName()));
			}
			break;
		case "deop":
			steve.op = false;
			break;
		default:
			CommandSender sender = w[0].startsWith("/") ? steve : console;
			String label = w[0].replace("/", "");
			if (plugin != null && commands.containsKey(label)) plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, 1, w.length));
			else sender.sendMessage("Unknown command.");
		}
	}

	private void tick() throws Exception {
		List<Runnable> due = tasks.remove(++tick);
		if (due != null) due.forEach(Runnable::run);
		Entity cart = steve.vehicle;
		if (cart != null) {
			cart.position.add(cart.velocity);
			if (cart.velocity.getY() < 0) steve.fallDistance -= cart.velocity.getY();
			VehicleMoveEvent event = new VehicleMoveEvent((Vehicle) cart);
			// Every @EventHandler method gets this event whatever its parameter type; Bukkit
			// dispatches by event type.
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
		}
		System.out.printf("Steve at %s, fall distance %.2f%n", steve.position, steve.fallDistance);
	}

	/**
	 * Both managers are this object here; Bukkit returns a separate PluginManager and
	 * ServicesManager.
	 */
	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Only Vault counts as enabled, and only when a balance argument was given.
	 */
	public boolean isPluginEnabled(String name) { return name.equals("Vault") && balance != null; }

	/**
	 * Clears all listeners and skips onDisable; Bukkit calls onDisable and unregisters only that
	 * plugin's listeners.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		listeners.clear();
		this.plugin = null;
	}

	public <T> T load(Class<T> service) { return balance == null ? null : service.cast(this); }
	public void addRecipe(ShapedRecipe recipe) { recipes.add(recipe); }
	public void schedule(Runnable task, long delay) { tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task); }
	public double getBalance(Player player) { return balance; }
	public void withdrawPlayer(Player player, double amount) { balance -= amount; }
	public String currencyNamePlural() { return "coins"; }
}
