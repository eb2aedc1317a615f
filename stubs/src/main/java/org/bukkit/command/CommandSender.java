// Bukkit stand-in.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class CommandSender {
	public String name = getClass().getSimpleName();
	public boolean op = true;

	public void sendMessage(String message) { System.out.println("[" + name + "] " + ChatColor.stripColor(message)); }
	/**
	 * Any permission follows op alone here, ignoring permission defaults.
	 */
	public boolean hasPermission(String permission) { return op; }
}
