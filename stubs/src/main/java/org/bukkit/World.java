// Bukkit stand-in.
package org.bukkit;

public class World {
	/**
	 * Only prints; the data, volume and pitch arguments are ignored.
	 */
	public void playEffect(Location location, Effect effect, int data) { System.out.println(effect + " at " + location); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(sound + " at " + location); }
}
