// Stand-in for Bukkit's Action: the actions the plug-in checks.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
