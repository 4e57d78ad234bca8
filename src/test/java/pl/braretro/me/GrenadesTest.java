/*
 * Tests the plug-in end to end through Server.main. The arguments give Steve's balance and
 * permissions, and each input line is a command, click, use or wait. Assertions then search the
 * captured console output. run swaps System.in and System.out for a single call, and after keeps
 * only the output from a marker's last occurrence onward.
 */
package pl.braretro.me;

import static org.hamcrest.CoreMatchers.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class GrenadesTest {
	// Starts the stand-in server as the README does, types the lines, and returns what it printed.
	private static String run(String lines, String... args) throws Exception {
		// Kept so that finally restores the real streams even if Server.main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(args);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private static String after(String printed, String start) {
		// A missing marker gives index -1, so substring throws and the test fails.
		return printed.substring(printed.lastIndexOf(start));
	}

	@Test
	public void enablesTheMenuOnlyWithAnEconomy() throws Exception {
		// Any balance argument, even "0", registers the Bank, while no argument leaves no Economy
		// at all.
		assertThat(run("/g\n", "0"), containsString("[menu opened] §4§lGrenades"));
		String none = run("/g\n");
		assertThat(none, containsString("SEVERE: No Vault economy found"));
		assertThat(none, not(containsString("[menu opened]")));
	}

	@Test
	public void gOpensTheMenuForPlayersOnly() throws Exception {
		String printed = run("/g\ng\n", "60000");
		for (int slot : new int[] {0, 8, 9, 17, 18, 26}) {
			assertThat(printed, containsString("slot " + slot + ": STAINED_GLASS_PANE §cGlass\n"));
		}
		for (String item : new String[] {"10: SNOW_BALL §6Small", "13: SNOW_BALL §3Medium", "16: SNOW_BALL §cLarge"}) {
			assertThat(printed, containsString("slot " + item + " Grenade [, , §7"));
		}
		// split(...).length - 1 counts the marker's occurrences; the one menu Steve opened shows
		// the balance three times.
		assertEquals(3, printed.split("§6Balance: §a60000.0").length - 1);
		assertThat(printed, containsString("[console] This plugin is for players only!"));
	}

	@Test
	public void buyingWithdrawsThePriceAndGivesAPurchasedGrenade() throws Exception {
		String printed = run("/g\nclick 13\n/g\n", "20000");
		assertThat(printed, containsString("[menu closed]\n[Steve] §4§lGrenades §8» §fYou have successfully purchased"));
		assertThat(after(printed, "[item given] slot 0: SNOW_BALL §3Medium"), containsString("You have Purchased this Item"));
		// The balance falling from 20000 to 5000 means the medium grenade cost 15000.
		assertThat(after(printed, "[menu opened]"), containsString("§6Balance: §a5000.0"));
	}

	@Test
	public void aFullInventoryGetsTheGrenadeDroppedAndAnOwnedOneIsNotSoldAgain() throws Exception {
		String lines = "/g\nclick 13\n/g\nclick 16\n/g\nclick 27\n";
		// Prepending puts the 37 small purchases first: 36 fill the inventory and the 37th drops,
		// then the medium and large grenades drop too, which makes three drops.
		for (int bought = 0; bought < 37; bought++) {
			lines = "/g\nclick 10\n" + lines;
		}
		String printed = run(lines, "255000", "igrenades.large");
		assertEquals(3, printed.split("dropped] SNOW_BALL").length - 1);
		// Raw slot 27 lies past the 27-slot menu, so it is the player's own slot 0, which holds a
		// small grenade he has already bought.
		assertThat(after(printed, "> click 27"), not(containsString("purchased")));
	}

	@Test
	public void notEnoughMoneyOrNoPermissionBuysNothing() throws Exception {
		String poor = run("/g\nclick 13\n/g\n", "100");
		assertThat(poor, containsString("Insufficient fund."));
		assertThat(after(poor, "[menu opened]"), containsString("§6Balance: §a100.0"));
		// No permission arguments are given here, so the large grenade is refused even though
		// 60000 would pay for it.
		String unpermitted = run("/g\nclick 16\n/g\n", "60000");
		assertThat(unpermitted, containsString("Sorry you dont have permissions to use that!"));
		assertThat(after(unpermitted, "[menu opened]"), containsString("§6Balance: §a60000.0"));
		assertThat(poor + unpermitted, not(containsString("[item given]")));
	}

	@Test
	public void glassClosesTheMenuAndAnEmptySlotDoesNothing() throws Exception {
		assertThat(run("/g\nclick 0\n", "60000"), containsString("[click cancelled: true]\n[menu closed]\n"));
		// Slot 11 is empty in the menu, whose grenades sit at slots 10, 13 and 16.
		assertEquals("> click 11\nSaved\n[click cancelled: true]\n", after(run("/g\nclick 11\n", "60000"), "> click"));
	}

	@Test
	public void aBoughtGrenadeExplodesTenTicksAfterItIsThrown() throws Exception {
		// Steve stands at y 64 with yaw and pitch 0, so the throw starts at y 65.5 facing +z.
		// Moving 20 blocks in 10 ticks is 2 blocks per tick, and "wait 9" printing nothing shows
		// the tenth-tick delay.
		String printed = run("/g\nclick 10\nuse 0\nwait 9\nwait 1\n", "60000");
		assertThat(printed, containsString("] at (0.5, 65.5, 0.5)\n"));
		assertEquals("> wait 9\n> wait 1\n[explosion] at (0.5, 65.5, 20.5) power 5.0 fire true\n", after(printed, "> wait 9"));
	}

	@Test
	public void anEmptyHandThrowsNothing() throws Exception {
		// Inventory slot 0 is empty, so the event carries a null item and nothing is printed.
		assertEquals("> use 0\n> wait 10\n", after(run("use 0\nwait 10\n", "60000"), "> use"));
	}
}
