package pl.braretro.me;

import java.util.ArrayList;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Menu implements Listener, CommandExecutor {
	private Main plugin;


	public Menu(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("g").setExecutor(this);
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	public Inventory inv;

	public void openGUI(Player p) {
		inv = Bukkit.createInventory(null, 27, "§4§lGrenades");
		// GLASS
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta glassmeta = glass.getItemMeta();
		glassmeta.setDisplayName("§cGlass");
		glass.setItemMeta(glassmeta);

		// SMALL GRENADE
		ItemStack fbook = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> fblore = new ArrayList<String>();
		ItemMeta fbmeta = fbook.getItemMeta();
		fbmeta.setDisplayName("§6Small Grenade");
		fblore.add("");
		fblore.add("");
		fblore.add("§7Small Grenade x1");
		fblore.add("§7Durability: §c10 Blocks");
		fblore.add("§7Price: §a5000");
		fblore.add("");
		fblore.add("§6Balance: §a" + Main.econ.getBalance(p));
		fblore.add("");
		fblore.add("");
		fblore.add("§4§oSponsored by NovaCraft");
		fblore.add("§4§onovacraft.example");
		fbmeta.setLore(fblore);
		fbook.setItemMeta(fbmeta);
		

		
		// MEDIUM GRENADE
		ItemStack fbook1 = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> fblore1 = new ArrayList<String>();
		ItemMeta fbmeta1 = fbook1.getItemMeta();
		fbmeta1.setDisplayName("§3Medium Grenade");
		fblore1.add("");
		fblore1.add("");
		fblore1.add("§7Medium Grenade x1");
		fblore1.add("§7Durability: §c20 Blocks");
		fblore1.add("§7Price: §a15000");
		fblore1.add("");
		fblore1.add("§6Balance: §a" + Main.econ.getBalance(p));
		fblore1.add("");
		fblore1.add("");
		fblore1.add("§4§oSponsored by NovaCraft");
		fblore1.add("§4§onovacraft.example");
		fbmeta1.setLore(fblore1);
		fbook1.setItemMeta(fbmeta1);
		
		// LARGE GRENADE
		
		ItemStack fbook2 = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> fblore2 = new ArrayList<String>();
		ItemMeta fbmeta2 = fbook2.getItemMeta();
		fbmeta2.setDisplayName("§cLarge Grenade");
		fblore2.add("");
		fblore2.add("");
		fblore2.add("§7Large Grenade x1");
		fblore2.add("§7Durability: §c40 Blocks");
		fblore2.add("§7Price: §a50000");
		fblore2.add("");
		fblore2.add("§6Balance: §a" + Main.econ.getBalance(p));
		fblore2.add("");
		fblore2.add("§6Permissions Required: §7igrenades.large");
		fblore2.add("§4§lWARNING: §7This might lag/crash the server! its at your own §c§n§orisk");
		fblore2.add("");
		fblore2.add("");
		fblore2.add("§4§oSponsored by NovaCraft");
		fblore2.add("§4§onovacraft.example");
		fbmeta2.setLore(fblore2);
		fbook2.setItemMeta(fbmeta2);

		// Left and right border columns

		inv.setItem(0, glass);
		inv.setItem(9, glass);
		inv.setItem(18, glass);
		inv.setItem(8, glass);
		inv.setItem(17, glass);
		inv.setItem(26, glass);
		// SHOP ITEMS

		inv.setItem(10, fbook);
		inv.setItem(13, fbook1);
		inv.setItem(16, fbook2);

		p.openInventory(inv);
	}
	

	@EventHandler
	public void InventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getTitle().contains("§4§lGrenades")) {
			System.out.println("Saved");
			e.setCancelled(true);
			if (e.getCurrentItem() == null || e.getRawSlot() >= e.getInventory().getSize()) {
				return;
			}
			if (!e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§cGlass")) {
				p.closeInventory();
				
			} else if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§6Small Grenade")) {
				EconomyResponse r = Main.econ.withdrawPlayer(p, 5000);
				if (r.transactionSuccess()) {
					p.closeInventory();
					p.sendMessage("§4§lGrenades §8» §fYou have successfully purchased §6Small §fGrenade");
					
					ItemStack fbook = new ItemStack(Material.SNOW_BALL);
					ArrayList<String> fblore = new ArrayList<String>();
					ItemMeta fbmeta = fbook.getItemMeta();
					fbmeta.setDisplayName("§6Small Grenade");
					fblore.add("");
					fblore.add("");
					fblore.add("§7Small Grenade x1");
					fblore.add("§7Durability: §c10 Blocks");
					fblore.add("§7Price: §a5000");
					fblore.add("");
					fblore.add("§6Balance was: §a" + Main.econ.getBalance(p));
					fblore.add("");
					fblore.add("§2§lYou have Purchased this Item");
					fblore.add("§4§oSponsored by NovaCraft");
					fblore.add("§4§onovacraft.example");
					fbmeta.setLore(fblore);
					fbook.setItemMeta(fbmeta);
					
					for (ItemStack left : p.getInventory().addItem(fbook).values()) {
						p.getLocation().getWorld().dropItemNaturally(p.getLocation(), left);
					}
					
				} else {
					p.sendMessage("§4§lGrenades §8» §fInsufficient fund.");
				}
			} else if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§3Medium Grenade")) {
				
				EconomyResponse r = Main.econ.withdrawPlayer(p, 15000);
				if (r.transactionSuccess()) {
					p.closeInventory();
					p.sendMessage("§4§lGrenades §8» §fYou have successfully purchased §3Medium §fGrenade");
					
					ItemStack fbook = new ItemStack(Material.SNOW_BALL);
					ArrayList<String> fblore = new ArrayList<String>();
					ItemMeta fbmeta = fbook.getItemMeta();
					fbmeta.setDisplayName("§3Medium Grenade");
					fblore.add("");
					fblore.add("");
					fblore.add("§7Medium Grenade x1");
					fblore.add("§7Durability: §c20 Blocks");
					fblore.add("§7Price: §a15000");
					fblore.add("");
					fblore.add("§6Balance was: §a" + Main.econ.getBalance(p));
					fblore.add("");
					fblore.add("§2§lYou have Purchased this Item");
					fblore.add("§4§oSponsored by NovaCraft");
					fblore.add("§4§onovacraft.example");
					fbmeta.setLore(fblore);
					fbook.setItemMeta(fbmeta);
					
					for (ItemStack left : p.getInventory().addItem(fbook).values()) {
						p.getLocation().getWorld().dropItemNaturally(p.getLocation(), left);
					}
					
				} else {
					p.sendMessage("§4§lGrenades §8» §fInsufficient fund.");
				}
				
			} else if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§cLarge Grenade")) {
				if (!p.hasPermission("igrenades.large")) {
					p.sendMessage("§4§lGrenades §8» §fSorry you dont have permissions to use that!");
					return;
				}
				
				
				EconomyResponse r = Main.econ.withdrawPlayer(p, 50000);
				if (r.transactionSuccess()) {
					p.closeInventory();
					p.sendMessage("§4§lGrenades §8» §fYou have successfully purchased §cLarge §fGrenade");
					
					ItemStack fbook2 = new ItemStack(Material.SNOW_BALL);
					ArrayList<String> fblore2 = new ArrayList<String>();
					ItemMeta fbmeta2= fbook2.getItemMeta();
					fbmeta2.setDisplayName("§cLarge Grenade");
					fblore2.add("");
					fblore2.add("");
					fblore2.add("§7Large Grenade x1");
					fblore2.add("§7Durability: §c40 Blocks");
					fblore2.add("§7Price: §a50000");
					fblore2.add("");
					fblore2.add("§6Balance was: §a" + Main.econ.getBalance(p));
					fblore2.add("");
					fblore2.add("§6Permissions Required: §7igrenades.large");
					fblore2.add("§4§lWARNING: §7This might lag/crash the server! its at your own §c§n§orisk");
					fblore2.add("");
					fblore2.add("§2§lYou have Purchased this Item");
					fblore2.add("§4§oSponsored by NovaCraft");
					fblore2.add("§4§onovacraft.example");
					fbmeta2.setLore(fblore2);
					fbook2.setItemMeta(fbmeta2);
					
					for (ItemStack left : p.getInventory().addItem(fbook2).values()) {
						p.getLocation().getWorld().dropItemNaturally(p.getLocation(), left);
					}
					
				} else {
					p.sendMessage("§4§lGrenades §8» §fInsufficient fund.");
				}
				
			}
		}
	}

	@EventHandler
	public void grenadeLaunch(PlayerInteractEvent event) { // SMALL GRENADE
		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		final Location loc = player.getLocation();
		loc.setY(loc.getY() + 1.5);
		if (item == null) {
			return;
		}

		ItemStack fbook = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> fblore = new ArrayList<String>();
		ItemMeta fbmeta = fbook.getItemMeta();
		fbmeta.setDisplayName("§6Small Grenade");
		fblore.add("");
		fblore.add("");
		fblore.add("§7Small Grenade x1");
		fblore.add("§7Durability: §c10 Blocks");
		fblore.add("§7Price: §a5000");
		fblore.add("");
		fblore.add("§6Balance was: §a" + Main.econ.getBalance(player));
		fblore.add("");
		fblore.add("§2§lYou have Purchased this Item");
		fblore.add("§4§oSponsored by NovaCraft");
		fblore.add("§4§onovacraft.example");
		
		fbmeta.setLore(fblore);
		fbook.setItemMeta(fbmeta);

		if ((action.equals(Action.RIGHT_CLICK_AIR) || action
				.equals(Action.RIGHT_CLICK_BLOCK))
				&& isPurchasedGrenade(item, "§6Small Grenade")) {
			Entity drop = loc.getWorld().dropItemNaturally(loc, fbook);
			drop.setVelocity(loc.getDirection().multiply(2));
			new BukkitRunnable() {
				@Override
				public void run() {
					loc.getWorld().createExplosion(drop.getLocation(), 5, true);
				}
			}.runTaskLater(plugin, 10);
		}
	}

	@EventHandler
	public void grenadeLaunch1(PlayerInteractEvent event) { // MEDIUM GRENADE
		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		final Location loc = player.getLocation();
		loc.setY(loc.getY() + 1.5);
		if (item == null) {
			return;
		}

		ItemStack fbook = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> fblore = new ArrayList<String>();
		ItemMeta fbmeta = fbook.getItemMeta();
		fbmeta.setDisplayName("§3Medium Grenade");
		fblore.add("");
		fblore.add("");
		fblore.add("§7Medium Grenade x1");
		fblore.add("§7Durability: §c20 Blocks");
		fblore.add("§7Price: §a15000");
		fblore.add("");
		fblore.add("§6Balance was : §a" + Main.econ.getBalance(player));
		fblore.add("");
		fblore.add("§2§lYou have Purchased this Item");
		fblore.add("§4§oSponsored by NovaCraft");
		fblore.add("§4§onovacraft.example");
		fbmeta.setLore(fblore);
		fbook.setItemMeta(fbmeta);

		if ((action.equals(Action.RIGHT_CLICK_AIR) || action
				.equals(Action.RIGHT_CLICK_BLOCK))
				&& isPurchasedGrenade(item, "§3Medium Grenade")) {
			Entity drop = loc.getWorld().dropItemNaturally(loc, fbook);
			drop.setVelocity(loc.getDirection().multiply(2));
			new BukkitRunnable() {
				@Override
				public void run() {
					loc.getWorld().createExplosion(drop.getLocation(), 10, true);
				}
			}.runTaskLater(plugin, 10);
		}
	}
	
	@EventHandler
	public void grenadeLaunch2(PlayerInteractEvent event) { // LARGE GRENADE
		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		final Location loc = player.getLocation();
		loc.setY(loc.getY() + 1.5);
		if (item == null) {
			return;
		}
		
		ItemStack fbook2 = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> fblore2 = new ArrayList<String>();
		ItemMeta fbmeta2= fbook2.getItemMeta();
		fbmeta2.setDisplayName("§cLarge Grenade");
		fblore2.add("");
		fblore2.add("");
		fblore2.add("§7Large Grenade x1");
		fblore2.add("§7Durability: §c40 Blocks");
		fblore2.add("§7Price: §a50000");
		fblore2.add("");
		fblore2.add("§6Balance was: §a" + Main.econ.getBalance(player));
		fblore2.add("");
		fblore2.add("§6Permissions Required: §7igrenades.large");
		fblore2.add("§4§lWARNING: §7This might lag/crash the server! its at your own §c§n§orisk");
		fblore2.add("");
		fblore2.add("§2§lYou have Purchased this Item");
		fblore2.add("§4§oSponsored by NovaCraft");
		fblore2.add("§4§onovacraft.example");
		fbmeta2.setLore(fblore2);
		fbook2.setItemMeta(fbmeta2);

		if ((action.equals(Action.RIGHT_CLICK_AIR) || action
				.equals(Action.RIGHT_CLICK_BLOCK))
				&& isPurchasedGrenade(item, "§cLarge Grenade")) {
			Entity drop = loc.getWorld().dropItemNaturally(loc, fbook2);
			drop.setVelocity(loc.getDirection().multiply(2));
			new BukkitRunnable() {
				@Override
				public void run() {
					loc.getWorld().createExplosion(drop.getLocation(), 20, true);
				}
			}.runTaskLater(plugin, 10);
		}
	}

	private static boolean isPurchasedGrenade(ItemStack item, String name) {
		if (item.getType() != Material.SNOW_BALL || !item.hasItemMeta()) {
			return false;
		}
		ItemMeta meta = item.getItemMeta();
		return name.equals(meta.getDisplayName()) && meta.hasLore()
				&& meta.getLore().contains("§2§lYou have Purchased this Item");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
if(!(sender instanceof Player)){
			
			sender.sendMessage("This plugin is for players only!");
			
			return true;
			
		}

		if(cmd.getName().equalsIgnoreCase("g")){
			
			Player p = (Player) sender;
			

			p.sendMessage("§4§lGrenades §8» §fYou have opened §4§lGrenades§r menu!");
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 10f, 10f);
			openGUI(p);
			System.out.println("Saved");
			
			return true;
			
	
		}
		
		return false;
	}
	
}
