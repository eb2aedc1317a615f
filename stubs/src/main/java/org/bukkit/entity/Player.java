// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends Entity {
	/**
	 * Same as getLocation here, without Bukkit's eye height.
	 */
	public Location getEyeLocation() { return getLocation(); }
}
