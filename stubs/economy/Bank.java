// Stand-in for an economy plug-in: a balance per player, handed to Vault as its Economy.
package economy;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class Bank implements Economy {
	private final Map<Player, Double> balances = new HashMap<>();

	public Bank(Player player, double balance) {
		balances.put(player, balance);
	}

	@Override
	public double getBalance(Player player) {
		return balances.getOrDefault(player, 0.0);
	}

	@Override
	public EconomyResponse withdrawPlayer(Player player, double amount) {
		double balance = getBalance(player);
		if (balance < amount) {
			// The response carries only the success flag, while Vault's also reports the amount,
			// the balance and an error message.
			return new EconomyResponse(false);
		}
		balances.put(player, balance - amount);
		return new EconomyResponse(true);
	}
}
