// Stand-in for Bukkit's PlayerInventory: a player's 36 slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int slot = 0;
			while (getItem(slot) != null) {
				slot++;
			}
			setItem(slot, item);
			System.out.println("[item given] slot " + slot + ": " + item);
		}
	}
}
