// Stand-in: Vault's economy API (called members); the console server provides one.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
    boolean has(Player player, double amount);
    /**
     * Returns nothing here, where Vault returns an EconomyResponse.
     */
    void withdrawPlayer(Player player, double amount);
    void depositPlayer(Player player, double amount);
}
