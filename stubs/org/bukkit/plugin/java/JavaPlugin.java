// Stand-in for Bukkit's JavaPlugin: its logger prints to the console.
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	/**
	 * Prints to standard output without the plug-in name prefix that Bukkit's PluginLogger adds.
	 */
	private final Logger logger = new Logger(null, null) {
		@Override
		public void log(LogRecord record) {
			System.out.println("[console] " + record.getLevel() + ": " + record.getMessage());
		}
	};

	public abstract void onEnable();

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
