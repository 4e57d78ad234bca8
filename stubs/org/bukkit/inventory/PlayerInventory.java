// Stand-in for Bukkit's PlayerInventory: a player's 36 slots.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "Inventory");
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = 0;
			// Only empty slots are used, whereas Bukkit first stacks onto matching items.
			while (slot < getSize() && getItem(slot) != null) {
				slot++;
			}
			if (slot == getSize()) {
				left.put(i, add[i]);
			} else {
				setItem(slot, add[i]);
				System.out.println("[item given] slot " + slot + ": " + add[i]);
			}
		}
		return left;
	}
}
