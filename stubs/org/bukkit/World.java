// Stand-in for Bukkit's World: holds the dropped items, prints drops and explosions.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {
	private final List<Entity> entities = new ArrayList<>();

	public Entity dropItemNaturally(Location location, ItemStack item) {
		Entity drop = new Entity(location.clone());
		entities.add(drop);
		System.out.println("[item dropped] " + item + " at " + location);
		return drop;
	}

	public void createExplosion(Location location, float power, boolean setFire) {
		// Only prints; Bukkit's createExplosion also breaks blocks, damages entities and can start
		// fires.
		System.out.println("[explosion] at " + location + " power " + power + " fire " + setFire);
	}

	void tick() {
		for (Entity entity : entities) {
			entity.tick();
		}
	}
}
