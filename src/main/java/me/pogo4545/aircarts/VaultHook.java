/*
 * Holds in a static field the Economy service that the server's services manager provides.
 */
package me.pogo4545.aircarts;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;

public class VaultHook {
	
	public static Economy economy;
	
	public static void initializeVault(Server s){
		economy = s.getServicesManager().load(Economy.class);
	}
}
