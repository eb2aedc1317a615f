// Bukkit stand-in.
package org.bukkit.entity;

public class Minecart extends Vehicle {
	/**
	 * Ignored; no speed cap applies here.
	 */
	public void setMaxSpeed(double speed) {}
}
