/*
 * Loads the registered Vault Economy into the static econ field and builds the Menu only when one
 * exists; otherwise it logs a severe error.
 */
package pl.braretro.me;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Economy econ;

	@Override
	public void onEnable() {
		econ = getServer().getServicesManager().load(Economy.class);
		if (econ == null) {
			getLogger().severe("No Vault economy found, the grenade menu is disabled!");
			return;
		}
		new Menu(this);
	}
}
