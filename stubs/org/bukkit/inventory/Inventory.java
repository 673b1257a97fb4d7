// Stand-in: Bukkit's Inventory; one stack per material, of any size.
package org.bukkit.inventory;

public class Inventory {
    private final Object holder;
    private final ItemStack[] contents;

    public Inventory(Object holder, ItemStack[] contents) { this.holder = holder; this.contents = contents; }
    public Object getHolder() { return holder; }
    public ItemStack[] getContents() { return contents; }

    private int find(Object type) {
        for (int i = 0; i < contents.length; i++) if (contents[i] != null ? contents[i].type == type : type == null) return i;
        return -1;
    }

    public void addItem(ItemStack item) {
        int i = find(item.type);
        // With no empty slot this throws, where Bukkit returns the leftover items.
        if (i < 0) contents[find(null)] = new ItemStack(item.type, item.amount);
        else contents[i].amount += item.amount;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int i = find(item.type);
        return i >= 0 && contents[i].amount >= amount;
    }

    public void removeItem(ItemStack item) {
        int i = find(item.type);
        if ((contents[i].amount -= item.amount) <= 0) contents[i] = null;
    }
}
