// Vault stand-in.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);

	/**
	 * Vault's version returns an EconomyResponse; this one returns nothing.
	 */
	void withdrawPlayer(Player player, double amount);

	String currencyNamePlural();
}
