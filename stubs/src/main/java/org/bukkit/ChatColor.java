// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
	AQUA, BLUE, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, WHITE, YELLOW;

	public String toString() { return "\u00a7" + "b967adcfe".charAt(ordinal()); }
	/**
	 * Strips the section sign and any character after it, unlike Bukkit, which strips only valid
	 * codes.
	 */
	public static String stripColor(String text) { return text.replaceAll("\u00a7.", ""); }
}
