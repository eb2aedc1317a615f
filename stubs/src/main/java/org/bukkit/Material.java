// Bukkit stand-in.
package org.bukkit;

/**
 * Only five constants, unlike Bukkit's Material, which lists many more.
 */
public enum Material { COAL_BLOCK, IRON_INGOT, MINECART, REDSTONE_TORCH_ON, STICK }
