// Stand-in: the core library's DInventory.
package com.elmevik.dppc.api.inventory;

import com.elmevik.dppc.data.DPlugin;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class DInventory {
    private final String handler;
    private final ItemStack[] items;
    private int channel;
    private transient Object obj;
    private transient Inventory view;

    public DInventory(DPlugin handler, int size) { this.handler = handler.getName(); items = new ItemStack[size]; }

    public boolean isValidHandler(DPlugin plugin) { return handler.equals(plugin.getName()); }
    public boolean isValidChannel(int channel) { return this.channel == channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public Object getObj() { return obj; }
    public void setObj(Object obj) { this.obj = obj; }
    public void applyChanges() { System.arraycopy(view.getContents(), 0, items, 0, items.length); }
    public void openInventory(Player p) { p.openInventory(view = new Inventory(this, items.clone())); }

    public record PageItemSet(int getPage, int getSlot, ItemStack getItem) {}
}
