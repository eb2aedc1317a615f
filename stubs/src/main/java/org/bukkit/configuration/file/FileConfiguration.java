// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Object root;

	public FileConfiguration(File file) {
		try (Reader in = new FileReader(file)) {
			root = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Values of another type throw ClassCastException here; Bukkit gives the default, or the text
	 * for strings.
	 */
	private Object get(String path, Object fallback) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null ? fallback : value;
	}

	public String getString(String path) { return (String) get(path, null); }
	public boolean getBoolean(String path) { return (Boolean) get(path, false); }
	public double getDouble(String path) { return ((Number) get(path, 0)).doubleValue(); }
	public int getInt(String path) { return (int) getDouble(path); }
}
