// Bukkit stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location extends Vector {
	/**
	 * Stored as given; Bukkit computes the direction from yaw and pitch.
	 */
	private final Vector direction;

	public Location(Vector position, Vector direction) {
		super(0, 0, 0);
		add(position);
		this.direction = direction;
	}

	public Vector getDirection() { return direction.clone(); }
}
