// Stand-in for Bukkit's Player: prints what the plug-in sends and shows him. With no menu open, he sees his inventory.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory = inventory;

	public Player(String name, Location location, Collection<String> permissions) {
		super(location);
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Only the listed strings count, whereas Bukkit also grants permissions to operators and
		// through plugin.yml defaults.
		return permissions.contains(permission);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory menu) {
		openInventory = menu;
		System.out.println("[menu opened] " + menu.getTitle());
		for (int slot = 0; slot < menu.getSize(); slot++) {
			if (menu.getItem(slot) != null) {
				System.out.println("  slot " + slot + ": " + menu.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		openInventory = inventory;
		System.out.println("[menu closed]");
	}
}
