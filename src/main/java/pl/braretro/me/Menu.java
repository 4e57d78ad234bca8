/*
 * Sells three sizes of snowball grenades from a 27-slot chest menu opened by the g command,
 * charges for them through the Vault economy in Main.econ, and makes bought ones explode when
 * thrown. The command handler calls openGUI, which builds the menu. The click handler finds the
 * menu by its title and the clicked item by its display name, withdraws the price, and gives a
 * copy tagged as purchased. Each of the three interact handlers sees every interact event, but
 * acts only when isPurchasedGrenade matches its own name. It then throws a dropped copy that
 * explodes ten ticks later.
 */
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
	/**
	 * Owning plugin, passed to runTaskLater as the owner of the delayed explosion tasks.
	 */
	private Main plugin;


	/**
	 * Registers this object as both the g command executor and an event listener. getCommand
	 * returns null when g is not declared in the plugin descriptor, so the command must be
	 * declared there.
	 */
	public Menu(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("g").setExecutor(this);
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Holds the menu most recently built, shared by all players and replaced on every openGUI
	 * call. The click handler does not read it; it matches the menu by title instead.
	 */
	public Inventory inv;

	/**
	 * Builds a fresh menu for one player on each call, so the balance shown in the lore is a
	 * snapshot taken when the menu opens.
	 */
	public void openGUI(Player p) {
		// A null holder with 27 slots makes three rows of nine. The click handler recognises the
		// menu by this title.
		inv = Bukkit.createInventory(null, 27, "§4§lGrenades");
		// GLASS
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta glassmeta = glass.getItemMeta();
		// The click handler closes the menu when an item with this name is clicked.
		glassmeta.setDisplayName("§cGlass");
		glass.setItemMeta(glassmeta);

		// SMALL GRENADE
		ItemStack smallGrenade = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> smallLore = new ArrayList<String>();
		ItemMeta smallMeta = smallGrenade.getItemMeta();
		smallMeta.setDisplayName("§6Small Grenade");
		smallLore.add("");
		smallLore.add("");
		smallLore.add("§7Small Grenade x1");
		smallLore.add("§7Durability: §c10 Blocks");
		smallLore.add("§7Price: §a5000");
		smallLore.add("");
		smallLore.add("§6Balance: §a" + Main.econ.getBalance(p));
		smallLore.add("");
		smallLore.add("");
		smallLore.add("§4§oSponsored by NovaCraft");
		smallLore.add("§4§onovacraft.example");
		smallMeta.setLore(smallLore);
		smallGrenade.setItemMeta(smallMeta);
		

		
		// MEDIUM GRENADE
		ItemStack mediumGrenade = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> mediumLore = new ArrayList<String>();
		ItemMeta mediumMeta = mediumGrenade.getItemMeta();
		mediumMeta.setDisplayName("§3Medium Grenade");
		mediumLore.add("");
		mediumLore.add("");
		mediumLore.add("§7Medium Grenade x1");
		mediumLore.add("§7Durability: §c20 Blocks");
		mediumLore.add("§7Price: §a15000");
		mediumLore.add("");
		mediumLore.add("§6Balance: §a" + Main.econ.getBalance(p));
		mediumLore.add("");
		mediumLore.add("");
		mediumLore.add("§4§oSponsored by NovaCraft");
		mediumLore.add("§4§onovacraft.example");
		mediumMeta.setLore(mediumLore);
		mediumGrenade.setItemMeta(mediumMeta);
		
		// LARGE GRENADE
		
		ItemStack largeGrenade = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> largeLore = new ArrayList<String>();
		ItemMeta largeMeta = largeGrenade.getItemMeta();
		largeMeta.setDisplayName("§cLarge Grenade");
		largeLore.add("");
		largeLore.add("");
		largeLore.add("§7Large Grenade x1");
		largeLore.add("§7Durability: §c40 Blocks");
		largeLore.add("§7Price: §a50000");
		largeLore.add("");
		largeLore.add("§6Balance: §a" + Main.econ.getBalance(p));
		largeLore.add("");
		// This line is only shown to the player; the real permission check happens in the click
		// handler before any money is taken.
		largeLore.add("§6Permissions Required: §7igrenades.large");
		largeLore.add("§4§lWARNING: §7This might lag/crash the server! its at your own §c§n§orisk");
		largeLore.add("");
		largeLore.add("");
		largeLore.add("§4§oSponsored by NovaCraft");
		largeLore.add("§4§onovacraft.example");
		largeMeta.setLore(largeLore);
		largeGrenade.setItemMeta(largeMeta);

		// Left and right border columns

		inv.setItem(0, glass);
		inv.setItem(9, glass);
		inv.setItem(18, glass);
		inv.setItem(8, glass);
		inv.setItem(17, glass);
		inv.setItem(26, glass);
		// SHOP ITEMS

		inv.setItem(10, smallGrenade);
		inv.setItem(13, mediumGrenade);
		inv.setItem(16, largeGrenade);

		p.openInventory(inv);
	}
	

	@EventHandler
	public void InventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Uses a substring match, so any inventory whose title contains this text is handled as
		// the shop.
		if (e.getInventory().getTitle().contains("§4§lGrenades")) {
			// Writes to the server console on every click inside the menu.
			System.out.println("Saved");
			// Cancels before the other checks, so the clicked item stays in place even when the
			// click lands in the player's own inventory below.
			e.setCancelled(true);
			// Raw slots at or beyond the menu size belong to the player's inventory. For example,
			// with size 27, raw slot 30 is ignored.
			if (e.getCurrentItem() == null || e.getRawSlot() >= e.getInventory().getSize()) {
				return;
			}
			// Skips slots without a named item, so the display-name reads below always have a name
			// to read.
			if (!e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§cGlass")) {
				p.closeInventory();
				
			} else if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§6Small Grenade")) {
				// The price is withdrawn first, and the grenade is created only when the
				// transaction succeeds.
				EconomyResponse r = Main.econ.withdrawPlayer(p, 5000);
				if (r.transactionSuccess()) {
					p.closeInventory();
					p.sendMessage("§4§lGrenades §8» §fYou have successfully purchased §6Small §fGrenade");
					
					ItemStack grenade = new ItemStack(Material.SNOW_BALL);
					ArrayList<String> lore = new ArrayList<String>();
					ItemMeta meta = grenade.getItemMeta();
					meta.setDisplayName("§6Small Grenade");
					lore.add("");
					lore.add("");
					lore.add("§7Small Grenade x1");
					lore.add("§7Durability: §c10 Blocks");
					lore.add("§7Price: §a5000");
					lore.add("");
					// Read after the withdrawal, so this shows the balance left after paying.
					lore.add("§6Balance was: §a" + Main.econ.getBalance(p));
					lore.add("");
					// isPurchasedGrenade requires this tag line. The shop display items lack it,
					// so they cannot be thrown.
					lore.add("§2§lYou have Purchased this Item");
					lore.add("§4§oSponsored by NovaCraft");
					lore.add("§4§onovacraft.example");
					meta.setLore(lore);
					grenade.setItemMeta(meta);
					
					// addItem returns the stacks that did not fit. Those are dropped at the
					// player's feet so a paid item is not lost.
					for (ItemStack left : p.getInventory().addItem(grenade).values()) {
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
					
					ItemStack grenade = new ItemStack(Material.SNOW_BALL);
					ArrayList<String> lore = new ArrayList<String>();
					ItemMeta meta = grenade.getItemMeta();
					meta.setDisplayName("§3Medium Grenade");
					lore.add("");
					lore.add("");
					lore.add("§7Medium Grenade x1");
					lore.add("§7Durability: §c20 Blocks");
					lore.add("§7Price: §a15000");
					lore.add("");
					lore.add("§6Balance was: §a" + Main.econ.getBalance(p));
					lore.add("");
					lore.add("§2§lYou have Purchased this Item");
					lore.add("§4§oSponsored by NovaCraft");
					lore.add("§4§onovacraft.example");
					meta.setLore(lore);
					grenade.setItemMeta(meta);
					
					for (ItemStack left : p.getInventory().addItem(grenade).values()) {
						p.getLocation().getWorld().dropItemNaturally(p.getLocation(), left);
					}
					
				} else {
					p.sendMessage("§4§lGrenades §8» §fInsufficient fund.");
				}
				
			} else if (e.getCurrentItem().getItemMeta().getDisplayName()
					.contains("§cLarge Grenade")) {
				// Checked before the withdrawal, so a player without the permission is not
				// charged.
				if (!p.hasPermission("igrenades.large")) {
					p.sendMessage("§4§lGrenades §8» §fSorry you dont have permissions to use that!");
					return;
				}
				
				
				EconomyResponse r = Main.econ.withdrawPlayer(p, 50000);
				if (r.transactionSuccess()) {
					p.closeInventory();
					p.sendMessage("§4§lGrenades §8» §fYou have successfully purchased §cLarge §fGrenade");
					
					ItemStack grenade = new ItemStack(Material.SNOW_BALL);
					ArrayList<String> lore = new ArrayList<String>();
					ItemMeta meta= grenade.getItemMeta();
					meta.setDisplayName("§cLarge Grenade");
					lore.add("");
					lore.add("");
					lore.add("§7Large Grenade x1");
					lore.add("§7Durability: §c40 Blocks");
					lore.add("§7Price: §a50000");
					lore.add("");
					lore.add("§6Balance was: §a" + Main.econ.getBalance(p));
					lore.add("");
					lore.add("§6Permissions Required: §7igrenades.large");
					lore.add("§4§lWARNING: §7This might lag/crash the server! its at your own §c§n§orisk");
					lore.add("");
					lore.add("§2§lYou have Purchased this Item");
					lore.add("§4§oSponsored by NovaCraft");
					lore.add("§4§onovacraft.example");
					meta.setLore(lore);
					grenade.setItemMeta(meta);
					
					for (ItemStack left : p.getInventory().addItem(grenade).values()) {
						p.getLocation().getWorld().dropItemNaturally(p.getLocation(), left);
					}
					
				} else {
					p.sendMessage("§4§lGrenades §8» §fInsufficient fund.");
				}
				
			}
		}
	}

	@EventHandler
	public void smallGrenadeLaunch(PlayerInteractEvent event) { // SMALL GRENADE
		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		// Raised 1.5 blocks so the thrown copy starts near head height. The variable is final
		// because the delayed task captures it.
		final Location loc = player.getLocation();
		loc.setY(loc.getY() + 1.5);
		// The item is null when the player interacts with an empty hand.
		if (item == null) {
			return;
		}

		// Builds the copy that gets thrown; it is built on every event, even when no throw
		// follows.
		ItemStack grenade = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> lore = new ArrayList<String>();
		ItemMeta meta = grenade.getItemMeta();
		meta.setDisplayName("§6Small Grenade");
		lore.add("");
		lore.add("");
		lore.add("§7Small Grenade x1");
		lore.add("§7Durability: §c10 Blocks");
		lore.add("§7Price: §a5000");
		lore.add("");
		lore.add("§6Balance was: §a" + Main.econ.getBalance(player));
		lore.add("");
		lore.add("§2§lYou have Purchased this Item");
		lore.add("§4§oSponsored by NovaCraft");
		lore.add("§4§onovacraft.example");
		
		meta.setLore(lore);
		grenade.setItemMeta(meta);

		// Only right-clicks in the air or on a block throw; left-clicks and other actions do
		// nothing here.
		if ((action.equals(Action.RIGHT_CLICK_AIR) || action
				.equals(Action.RIGHT_CLICK_BLOCK))
				&& isPurchasedGrenade(item, "§6Small Grenade")) {
			Entity drop = loc.getWorld().dropItemNaturally(loc, grenade);
			// The look direction is a unit vector, so multiplying by 2 launches the item at two
			// blocks per tick.
			drop.setVelocity(loc.getDirection().multiply(2));
			// Runs after 10 ticks, about half a second at 20 ticks per second. The explosion
			// happens wherever the dropped item has landed by then, with power 5 and fire enabled.
			new BukkitRunnable() {
				@Override
				public void run() {
					loc.getWorld().createExplosion(drop.getLocation(), 5, true);
				}
			}.runTaskLater(plugin, 10);
		}
	}

	@EventHandler
	public void mediumGrenadeLaunch(PlayerInteractEvent event) { // MEDIUM GRENADE
		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		final Location loc = player.getLocation();
		loc.setY(loc.getY() + 1.5);
		if (item == null) {
			return;
		}

		ItemStack grenade = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> lore = new ArrayList<String>();
		ItemMeta meta = grenade.getItemMeta();
		meta.setDisplayName("§3Medium Grenade");
		lore.add("");
		lore.add("");
		lore.add("§7Medium Grenade x1");
		lore.add("§7Durability: §c20 Blocks");
		lore.add("§7Price: §a15000");
		lore.add("");
		lore.add("§6Balance was : §a" + Main.econ.getBalance(player));
		lore.add("");
		lore.add("§2§lYou have Purchased this Item");
		lore.add("§4§oSponsored by NovaCraft");
		lore.add("§4§onovacraft.example");
		meta.setLore(lore);
		grenade.setItemMeta(meta);

		if ((action.equals(Action.RIGHT_CLICK_AIR) || action
				.equals(Action.RIGHT_CLICK_BLOCK))
				&& isPurchasedGrenade(item, "§3Medium Grenade")) {
			Entity drop = loc.getWorld().dropItemNaturally(loc, grenade);
			drop.setVelocity(loc.getDirection().multiply(2));
			new BukkitRunnable() {
				@Override
				public void run() {
					// Power 10, twice the small grenade's 5, with fire enabled.
					loc.getWorld().createExplosion(drop.getLocation(), 10, true);
				}
			}.runTaskLater(plugin, 10);
		}
	}
	
	@EventHandler
	public void largeGrenadeLaunch(PlayerInteractEvent event) { // LARGE GRENADE
		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		final Location loc = player.getLocation();
		loc.setY(loc.getY() + 1.5);
		if (item == null) {
			return;
		}
		
		ItemStack grenade = new ItemStack(Material.SNOW_BALL);
		ArrayList<String> lore = new ArrayList<String>();
		ItemMeta meta= grenade.getItemMeta();
		meta.setDisplayName("§cLarge Grenade");
		lore.add("");
		lore.add("");
		lore.add("§7Large Grenade x1");
		lore.add("§7Durability: §c40 Blocks");
		lore.add("§7Price: §a50000");
		lore.add("");
		lore.add("§6Balance was: §a" + Main.econ.getBalance(player));
		lore.add("");
		lore.add("§6Permissions Required: §7igrenades.large");
		lore.add("§4§lWARNING: §7This might lag/crash the server! its at your own §c§n§orisk");
		lore.add("");
		lore.add("§2§lYou have Purchased this Item");
		lore.add("§4§oSponsored by NovaCraft");
		lore.add("§4§onovacraft.example");
		meta.setLore(lore);
		grenade.setItemMeta(meta);

		if ((action.equals(Action.RIGHT_CLICK_AIR) || action
				.equals(Action.RIGHT_CLICK_BLOCK))
				&& isPurchasedGrenade(item, "§cLarge Grenade")) {
			Entity drop = loc.getWorld().dropItemNaturally(loc, grenade);
			drop.setVelocity(loc.getDirection().multiply(2));
			new BukkitRunnable() {
				@Override
				public void run() {
					// Power 20, four times the small grenade's, with fire enabled.
					loc.getWorld().createExplosion(drop.getLocation(), 20, true);
				}
			}.runTaskLater(plugin, 10);
		}
	}

	/**
	 * Requires a snowball, an exact display-name match (not a substring), and lore containing the
	 * purchased tag line. A shop display item has the right name but no tag, so the result is
	 * false; a bought small grenade passed with the small name gives true.
	 */
	private static boolean isPurchasedGrenade(ItemStack item, String name) {
		if (item.getType() != Material.SNOW_BALL || !item.hasItemMeta()) {
			return false;
		}
		ItemMeta meta = item.getItemMeta();
		return name.equals(meta.getDisplayName()) && meta.hasLore()
				&& meta.getLore().contains("§2§lYou have Purchased this Item");
	}

	/**
	 * Players get the menu along with a message and a sound; other senders only get a refusal.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
// The console and command blocks are refused, but true is returned so Bukkit shows no usage text.
if(!(sender instanceof Player)){
			
			sender.sendMessage("This plugin is for players only!");
			
			return true;
			
		}

		// Any other command name returns false, which makes Bukkit show that command's usage
		// message.
		if(cmd.getName().equalsIgnoreCase("g")){
			
			Player p = (Player) sender;
			

			p.sendMessage("§4§lGrenades §8» §fYou have opened §4§lGrenades§r menu!");
			// Plays the level-up sound at volume 10 and pitch 10 at the player's position before
			// the menu opens.
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 10f, 10f);
			openGUI(p);
			// Writes to the server console each time the menu is opened.
			System.out.println("Saved");
			
			return true;
			
	
		}
		
		return false;
	}
	
}
