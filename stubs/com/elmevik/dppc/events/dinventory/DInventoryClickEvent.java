// Stand-in: the core library's DInventoryClickEvent.
package com.elmevik.dppc.events.dinventory;

import com.elmevik.dppc.api.inventory.DInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public record DInventoryClickEvent(DInventory getDInventory, Player getWhoClicked, ClickType getClick,
                                   DInventory.PageItemSet getPageItemSet, boolean[] cancelled) {
    public ItemStack getCurrentItem() { return getPageItemSet.getItem(); }
    public void setCancelled(boolean cancel) { cancelled[0] = cancel; }
}
