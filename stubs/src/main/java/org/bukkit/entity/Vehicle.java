// Bukkit stand-in.
package org.bukkit.entity;

public class Vehicle extends Entity {
}
