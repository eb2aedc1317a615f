/*
 * Runs the AirCarts plugin inside the console-scripted Server: run writes or clears the config,
 * feeds a script on standard input and returns all printed output, and has checks that expected
 * fragments appear in that order.
 */
package me.pogo4545.aircarts;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.Server;
import org.junit.Test;

public class AirCartsTest {
	/**
	 * FLY mounts a cart, makes it an airplane, looks up and forward and waits three ticks; DOWN
	 * looks straight down for two ticks.
	 */
	static final String FLY = "ride\n/airplane\nlook 0 1 1\nwait 3\n", DOWN = "look 0 -1 0\nwait 2\n";
	/**
	 * The nine words after craft fill the grid row by row for ShapedRecipe.matches.
	 */
	static final String CRAFT = "craft STICK COAL_BLOCK STICK STICK MINECART STICK IRON_INGOT REDSTONE_TORCH_ON IRON_INGOT\nride\nlook 0 1 0\nwait 2\n";
	static final Path CONFIG = Paths.get("plugins/AirCarts/config.yml");

	// The stand-in server's output; config null: the default.
	static String run(String config, String input, String... args) throws Exception {
		// Deleting first lets a null config fall back to the bundled default.
		Files.deleteIfExists(CONFIG);
		Files.createDirectories(CONFIG.getParent());
		if (config != null) Files.write(CONFIG, config.getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(args);
		return out.toString();
	}

	// The parts, in this order.
	static void has(String out, String... parts) {
		int at = 0;
		for (String part : parts) assertTrue(part, (at = out.indexOf(part, at)) >= 0);
	}

	@Test
	public void enablingWritesConfigAndTheAirplaneFliesWhereSteveLooks() throws Exception {
		has(run(null, FLY + DOWN), "now an airplane!", "FLAMES at 0.00 60.17 -2.83", "FLAMES", "FLAMES", "65.12 2.12, fall distance 0.00");
		assertTrue(Files.exists(CONFIG));
		has(run("airplane: {noCrashing: false}", FLY + DOWN), "65.12 2.12, fall distance 1.00");
	}

	@Test
	public void alertsInsideTheOneBlockBandAndStallsAboveMaxYUnlessRestarted() throws Exception {
		// Alert on tick 3, stalled on tick 4, restarted 250 ticks later.
		String out = run("airplane: {maxY: 66, alertY: 65}", FLY + "wait 260\n");
		has(out, "too high", "EXPLODE at 0.00 65.41 1.41", "stalled!\nSteve at 0.00 66.12", "242.19", "restart", "242.90");
		// Two pieces means 'too high' appears exactly once over all 263 ticks.
		assertEquals(2, out.split("too high").length);
		assertEquals(2, run("airplane: {maxY: 66, deathStall: true}", FLY + "wait 260\n").split("stalled!|restart").length);
	}

	@Test
	public void refusals() throws Exception {
		// Lines without a slash come from CONSOLE and slashed ones from Steve; deop makes
		// hasPermission false for the last try.
		has(run(null, "airplane\n/airplane\nride\n/airplane\n/airplane\ndeop\n/airplane\n"),
				"[CONSOLE] [AirCarts] You can only use", "[Steve] [AirCarts] Please enter", "already in a", "correct permissions");
	}

	@Test
	public void aCraftedAirplaneFliesWhenPlaced() throws Exception {
		has(run(null, CRAFT), "crafted Airplane", "FLAMES", "Steve at 0.00 65.00 0.00");
	}

	@Test
	public void paidThroughVault() throws Exception {
		// The 150 argument enables Vault with that balance; one paid flight leaves 50, so the next
		// one is refused.
		has(run("economy: {enabled: true, price: 100}", "/airplane\nride\n/airplane\nride\n/airplane\n", "150"), "100.0 coins", "deducted", "enough money");
	}

	@Test
	public void economyWithoutVaultDisablesThePlugin() throws Exception {
		String out = run("economy: {enabled: true}\nairplane: {craftable: true}", CRAFT + "/airplane\n");
		// Without an argument Vault is missing, no listener moves Steve off height 64, and
		// /airplane finds no plugin.
		has(out, "64.00 0.00, fall distance 0.00\n[Steve] Unknown");
		assertFalse(out.contains("crafted"));
	}

	@Test
	public void metricsReportThePlugin() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		http.createContext("/", e -> posts.add(new Scanner(e.getRequestBody()).nextLine()));
		http.start();
		run("metrics: {url: 'http://127.0.0.1:" + http.getAddress().getPort() + "/report'}", "");
		// The report arrives from another thread, so poll waits up to ten seconds for it.
		assertEquals("plugin=AirCarts", posts.poll(10, TimeUnit.SECONDS));
		http.stop(0);
	}
}
