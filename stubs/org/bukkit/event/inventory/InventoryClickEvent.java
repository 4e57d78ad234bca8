// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of an open menu, or past its end, of the player's.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		int size = inventory.getSize();
		return slot < size ? inventory.getItem(slot) : whoClicked.getInventory().getItem(slot - size);
	}

	public void setCancelled(boolean cancel) {
		System.out.println("[click cancelled: " + cancel + "]");
	}
}
