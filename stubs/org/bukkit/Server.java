// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names, then lets one player, Steve, and the console
// act from the lines on standard input. Arguments: [balance [permission...]].
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import economy.Bank;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final World world = new World();
	private long ticks;

	/**
	 * Bukkit's Server has no such entry point. Here main builds Steve, registers a Bank only when
	 * a balance is given, enables the class that plugin.yml names, and reads standard input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Player steve = new Player("Steve", new Location(server.world, 0.5, 64, 0.5, 0, 0),
				Arrays.asList(args).subList(Math.min(1, args.length), args.length));
		if (args.length > 0) {
			server.servicesManager.register(Economy.class, new Bank(steve, Double.parseDouble(args[0])));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) name, new Command((String) name));
		}
		((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
		CommandSender console = message -> System.out.println("[console] " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			String[] words = line.trim().split(" +");
			if (line.startsWith("/")) {
				server.dispatch(steve, line.substring(1));
			} else if (words[0].equals("click")) {
				server.pluginManager.callEvent(new InventoryClickEvent(steve, steve.getOpenInventory(), Integer.parseInt(words[1])));
			} else if (words[0].equals("use")) {
				server.pluginManager.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR,
						steve.getInventory().getItem(words.length > 1 ? Integer.parseInt(words[1]) : 0)));
			} else if (words[0].equals("wait")) {
				for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
					server.tick();
				}
			} else {
				server.dispatch(console, line);
			}
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		// A false return from the executor gets "Unknown command" here, whereas Bukkit sends the
		// usage message from plugin.yml.
		if (command == null || !command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}

	private void tick() {
		ticks++;
		world.tick();
		List<Runnable> due = new ArrayList<>();
		tasks.entrySet().removeIf(task -> task.getValue() <= ticks && due.add(task.getKey()));
		due.forEach(Runnable::run);
	}

	/**
	 * Bukkit schedules through BukkitScheduler, not Server. Here tasks are keyed by the task
	 * itself, so scheduling the same one again replaces its tick.
	 */
	public void runTaskLater(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}
}
