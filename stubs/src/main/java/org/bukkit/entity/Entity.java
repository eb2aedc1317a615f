// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {
	public Vector position = new Vector(0, 64, 0), direction = new Vector(0, 0, 1), velocity = new Vector(0, 0, 0);
	public Entity vehicle, passenger;
	public float fallDistance;
	private String customName;

	public Location getLocation() { return new Location(position, direction); }
	public World getWorld() { return new World(); }
	public Entity getPassenger() { return passenger; }
	public Entity getVehicle() { return vehicle; }
	public boolean isInsideVehicle() { return vehicle != null; }
	public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
	public void setFallDistance(float distance) { fallDistance = distance; }
	public void setCustomName(String name) { customName = name; }
	/**
	 * Ignored here; visibility is never stored.
	 */
	public void setCustomNameVisible(boolean visible) {}
	public String getName() { return customName != null ? customName : name; }
}
