/*
 * Bukkit listener that drives the shop inventories by channel: channel 0 is the shop view, channel
 * 1 the item editor, channel 2 the price editor. Clicks in the shop view buy or sell through
 * DPMSFunction. A click in the price editor stores the shop and slot in
 * MaterialShop.currentPriceEdit, and that player's next chat line is parsed as a price. Closing
 * the item editor writes its contents back to the shop and saves it. A channel 2 click must
 * therefore come before the chat message, and a successful chat entry clears the pending state.
 */
package com.elmevik.dpms.events;

import com.elmevik.dpms.MaterialShop;
import com.elmevik.dpms.functions.DPMSFunction;
import com.elmevik.dpms.obj.Shop;
import com.elmevik.dpms.obj.ShopPrice;
import com.elmevik.dppc.api.inventory.DInventory;
import com.elmevik.dppc.events.dinventory.DInventoryClickEvent;
import com.elmevik.dppc.events.dinventory.DInventoryCloseEvent;
import com.elmevik.dppc.utils.Tuple;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class DPMSEvent implements Listener {
    @EventHandler
    public void onInventoryClick(DInventoryClickEvent e) {
        DInventory inv = e.getDInventory();
        Player p = (Player) e.getWhoClicked();
        // Only inventories owned by this plugin are handled; others pass through untouched.
        if(inv.isValidHandler(MaterialShop.getInstance())) {
            // channel 0: shop view, channel 2: price editor
            if (inv.isValidChannel(0)) {
                // Cancelling keeps players from taking shop items out of the view.
                e.setCancelled(true);
                // Clicks on empty or air slots do nothing.
                if (e.getCurrentItem() == null || e.getCurrentItem().getType().isAir()) return;
                Shop shop = (Shop) inv.getObj();
                // Left buys 1 and shift-left buys 64; right sells 1 and shift-right sells 64.
                // Every other click type is ignored but still cancelled.
                switch (e.getClick()) {
                    case LEFT:
                        DPMSFunction.buyItem(p, shop.getName(), e.getPageItemSet(), 1);
                        break;
                    case SHIFT_LEFT:
                        DPMSFunction.buyItem(p, shop.getName(), e.getPageItemSet(), 64);
                        break;
                    case RIGHT:
                        DPMSFunction.sellItem(p, shop.getName(), e.getPageItemSet(), 1);
                        break;
                    case SHIFT_RIGHT:
                        DPMSFunction.sellItem(p, shop.getName(), e.getPageItemSet(), 64);
                        break;
                }
            } else if(inv.isValidChannel(2)) {
                e.setCancelled(true);
                // Overwrites any pending edit this player already had, so only the last clicked
                // slot gets the price.
                Tuple<Shop, DInventory.PageItemSet> tuple = new Tuple<>((Shop) inv.getObj(), e.getPageItemSet());
                MaterialShop.currentPriceEdit.put(p.getUniqueId(), tuple);
                // Closing the inventory lets the player type the price in chat.
                p.closeInventory();
                p.sendMessage(MaterialShop.getInstance().getPrefix() + "§e채팅창에 아이템의 구매가와 판매가를 입력해주세요.");
                p.sendMessage(MaterialShop.getInstance().getPrefix() + "§e형식: §f구매가:판매가 §e(예: 10:5 또는 0:5 또는 10:0)");
            }
        }
    }

    @EventHandler
    public void onInventoryClose(DInventoryCloseEvent e) {
        DInventory inv = e.getDInventory();
        // channel 1: item editor
        if (inv.isValidHandler(MaterialShop.getInstance()) && inv.isValidChannel(1)) {
            Shop shop = (Shop) inv.getObj();
            // applyChanges runs before setInventory so the stored inventory holds the edits made
            // before closing; put and save then persist it under the shop's name.
            inv.applyChanges();
            shop.setInventory(inv);
            MaterialShop.getData().put(shop.getName(), shop);
            MaterialShop.getData().save(shop.getName());
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        if (MaterialShop.currentPriceEdit.containsKey(p.getUniqueId())) {
            // Cancelling keeps the price text out of public chat.
            e.setCancelled(true);
            Tuple<Shop, DInventory.PageItemSet> tuple = MaterialShop.currentPriceEdit.get(p.getUniqueId());
            Shop shop = tuple.getA();
            DInventory.PageItemSet pageItemSet = tuple.getB();
            try {
                int page = pageItemSet.getPage();
                int slot = pageItemSet.getSlot();
                // "null" or a missing part means not buyable / not sellable (-1)
                int buyPrice = msg.split(":")[0].equalsIgnoreCase("null") ? -1 : Integer.parseInt(msg.split(":")[0]);
                int sellPrice = msg.split(":").length > 1 ? (msg.split(":")[1].equalsIgnoreCase("null") ? -1 : Integer.parseInt(msg.split(":")[1])) : -1;
                // Any negative price, whether typed or from "null", is labelled as unavailable; 0
                // counts as a valid price.
                String price = (buyPrice >= 0 ? "구매가: " + buyPrice : "구매 불가") + (sellPrice >= 0 ? ", 판매가: " + sellPrice : ", 판매 불가");
                // Prices are set on the server thread too, where buys and sells read them.
                Bukkit.getScheduler().runTaskLater(MaterialShop.getInstance(), () -> {
                    ShopPrice shopPrice = shop.findShopPrice(page, slot);
                    // The old entry is removed before it is re-added, so each page/slot keeps a
                    // single ShopPrice entry.
                    shop.getShopPrices().remove(shopPrice);
                    if (shopPrice != null) {
                        shopPrice.setBuyPrice(buyPrice);
                        shopPrice.setSellPrice(sellPrice);
                        shop.getShopPrices().add(shopPrice);
                    } else {
                        shopPrice = new ShopPrice(page, slot, buyPrice, sellPrice);
                        shop.getShopPrices().add(shopPrice);
                    }
                    MaterialShop.getData().put(shop.getName(), shop);
                    MaterialShop.getData().save(shop.getName());
                }, 0L);
                // The confirmation is sent before the scheduled update has actually run.
                p.sendMessage(MaterialShop.getInstance().getPrefix() + "§a성공적으로 아이템의 가격이 설정되었습니다. : §f" + price);
                // Removed only on success; after a parse error the entry stays, so the player's
                // next message is tried again.
                MaterialShop.currentPriceEdit.remove(p.getUniqueId());
                // A 1-tick delay reopens the editor after the 0-delay price update has been
                // applied.
                Bukkit.getScheduler().runTaskLater(MaterialShop.getInstance(), () -> shop.openPriceEditor(p), 1L);
            } catch (NumberFormatException ex) {
                p.sendMessage(MaterialShop.getInstance().getPrefix() + "§c유효한 숫자가 아닙니다. 다시 시도해주세요.");
            }
        }
    }
}
