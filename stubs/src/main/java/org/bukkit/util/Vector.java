// Bukkit stand-in.
package org.bukkit.util;

public class Vector {
	protected double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() { return y; }
	public void setY(double y) { this.y = y; }

	public Vector add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector subtract(Vector v) { return add(v.clone().multiply(-1)); }

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }
	public Vector clone() { return new Vector(x, y, z); }
	/**
	 * Prints two-decimal coordinates split by spaces; Bukkit joins raw values with commas.
	 */
	public String toString() { return String.format("%.2f %.2f %.2f", x, y, z); }
}
