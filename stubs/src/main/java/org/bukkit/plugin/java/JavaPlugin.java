// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private String name;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, String name) {
		this.server = server;
		this.name = name;
		configFile = new File("plugins/" + name, "config.yml");
	}

	public Server getServer() { return server; }
	public String getName() { return name; }

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A missing file throws here; Bukkit loads an empty config backed by the jar's config.yml
	 * defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(configFile);
		return config;
	}

	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
