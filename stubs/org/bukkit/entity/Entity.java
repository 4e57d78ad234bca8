// Stand-in for Bukkit's Entity: a location that moves by its velocity each tick.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
	private final Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void tick() {
		location.add(velocity);
	}
}
