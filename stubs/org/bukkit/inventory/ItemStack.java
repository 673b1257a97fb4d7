// Stand-in: Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's ItemStack, whose equals compares type, amount and meta, this stub keeps Object's
 * identity equals.
 */
public class ItemStack {
    final Material type;
    int amount;

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
}
