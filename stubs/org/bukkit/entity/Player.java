// Stand-in: Bukkit's Player (called members); the console server is one.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

import java.util.UUID;

public interface Player {
    UUID getUniqueId();
    void sendMessage(String message);
    boolean hasPermission(String node);
    Inventory getInventory();
    void openInventory(Inventory inventory);
    void closeInventory();
}
