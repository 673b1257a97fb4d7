/*
 * Holds one shop's saved state and opens its single DInventory in one of three modes. Before each
 * open it sets the channel and the shop itself on the inventory, so the click and close handlers
 * can tell the mode and reach this shop. Prices are kept apart from the items, as ShopPrice
 * entries keyed by page and slot.
 */
package com.elmevik.dpms.obj;

import com.elmevik.dpms.MaterialShop;
import com.elmevik.dppc.api.inventory.DInventory;
import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * A chest shop: its items, prices, the node needed to open it (none when null) and its state.
 */
public class Shop {
    private String name;
    private DInventory inventory;
    /**
     * findShopPrice returns the first match, so a later entry for the same page and slot is never
     * seen.
     */
    private List<ShopPrice> shopPrices = new ArrayList<>();
    private String permission;
    private boolean enabled = true;

    public Shop(String name, int row) {
        this.name = name;
        // 9 slots per row: 1 row gives 9 slots, 6 rows give 54.
        inventory = new DInventory(MaterialShop.getInstance(), row * 9);
    }

    public String getName() {return name;}
    public void setInventory(DInventory inventory) {this.inventory = inventory;}
    public List<ShopPrice> getShopPrices() {return shopPrices;}
    public String getPermission() {return permission;}
    public void setPermission(String permission) {this.permission = permission;}
    public boolean isEnabled() {return enabled;}
    public void setEnabled(boolean enabled) {this.enabled = enabled;}

    /**
     * A linear scan. null means the slot has no price, which trade refuses for both buying and
     * selling.
     */
    public ShopPrice findShopPrice(int page, int slot) {
        for (ShopPrice price : shopPrices) {
            if (price.getPage() == page && price.getSlot() == slot) return price;
        }
        return null;
    }

    // channel 0: shop view, 1: item editor, 2: price editor
    public void openInventory(Player p, int channel) {
        // Set before the open on every call, so the handlers see the mode and owner of this
        // particular open.
        inventory.setChannel(channel);
        inventory.setObj(this);
        inventory.openInventory(p);
    }

    public void openPriceEditor(Player p) {
        openInventory(p, 2);
    }
}
