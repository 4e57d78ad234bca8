// Stand-in for Bukkit's Material: the materials the plug-in names.
package org.bukkit;

public enum Material {
	STAINED_GLASS_PANE, SNOW_BALL
}
