/*
 * Every entry point finds the shop by name through find, then acts and reports to the player with
 * the plugin prefix through send. Edits write the shop back under its own name and save that key,
 * while deletion removes the key first and then saves it. Opening picks one channel of the shop's
 * inventory: 0 to buy and sell, 1 to edit items, 2 to edit prices. Buyers are stopped first by the
 * enabled flag and then by the permission node. Purchases and sales share trade, which prices the
 * clicked page and slot and moves money through the Vault Economy service.
 */
package com.elmevik.dpms.functions;

import com.elmevik.dpms.MaterialShop;
import com.elmevik.dpms.obj.Shop;
import com.elmevik.dpms.obj.ShopPrice;
import com.elmevik.dppc.api.inventory.DInventory;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * What the /dpms subcommands and shop clicks do. Each change to a shop is saved.
 */
public class DPMSFunction {
    private static void send(Player p, String msg) {
        p.sendMessage(MaterialShop.getInstance().getPrefix() + msg);
    }

    /**
     * Tells the player when the name is unknown and returns null, so a caller only has to return
     * and must not send a second message.
     */
    private static Shop find(Player p, String name) {
        Shop shop = MaterialShop.getData().get(name);
        if (shop == null) send(p, "§c없는 상점입니다.");
        return shop;
    }

    private static void save(Player p, Shop shop, String msg) {
        MaterialShop.getData().put(shop.getName(), shop);
        MaterialShop.getData().save(shop.getName());
        send(p, msg);
    }

    public static void createMaterialShop(Player p, String name, int row) {
        // The taken name is checked before the row range, so creating an existing shop with row 7
        // reports the name. Rows 1 to 6 give Shop 9 to 54 slots.
        if (MaterialShop.getData().containsKey(name)) send(p, "§c이미 있는 상점입니다.");
        else if (row < 1 || row > 6) send(p, "§c줄 수는 1~6 입니다.");
        else save(p, new Shop(name, row), "§a상점을 만들었습니다.");
    }

    public static void deleteMaterialShop(Player p, String name) {
        if (find(p, name) == null) return;
        MaterialShop.getData().remove(name);
        MaterialShop.getData().save(name);
        send(p, "§a상점을 삭제했습니다.");
    }

    public static void openMaterialShopItemEdit(Player p, String name) {
        Shop shop = find(p, name);
        if (shop != null) shop.openInventory(p, 1);
    }

    public static void openMaterialShopPriceEdit(Player p, String name) {
        Shop shop = find(p, name);
        if (shop != null) shop.openPriceEditor(p);
    }

    public static void setMaterialShopPermission(Player p, String name, String permission) {
        Shop shop = find(p, name);
        if (shop == null) return;
        shop.setPermission(permission);
        save(p, shop, "§a권한을 " + (permission == null ? "제거" : "설정") + "했습니다.");
    }

    public static void setMaterialShopEnabled(Player p, String name, boolean enabled) {
        Shop shop = find(p, name);
        if (shop == null) return;
        shop.setEnabled(enabled);
        save(p, shop, "§a상점을 " + (enabled ? "" : "비") + "활성화했습니다.");
    }

    public static void openMainMaterialShop(Player p, String name) {
        Shop shop = find(p, name);
        if (shop == null) return;
        if (!shop.isEnabled()) send(p, "§c비활성화된 상점입니다.");
        else if (shop.getPermission() != null && !p.hasPermission(shop.getPermission())) send(p, "§c권한이 없습니다.");
        else shop.openInventory(p, 0);
    }

    public static void buyItem(Player p, String name, DInventory.PageItemSet pageItemSet, int amount) {
        trade(p, name, pageItemSet, amount, true);
    }

    public static void sellItem(Player p, String name, DInventory.PageItemSet pageItemSet, int amount) {
        trade(p, name, pageItemSet, amount, false);
    }

    private static void trade(Player p, String name, DInventory.PageItemSet pageItemSet, int amount, boolean buy) {
        Shop shop = find(p, name);
        if (shop == null) return;
        ShopPrice price = shop.findShopPrice(pageItemSet.getPage(), pageItemSet.getSlot());
        // Gives the unit price for the chosen direction, or -1 when the slot has no ShopPrice. An
        // unpriced slot and a negative stored price both end in the each < 0 branch.
        int each = price == null ? -1 : buy ? price.getBuyPrice() : price.getSellPrice();
        // Widened to long before multiplying, so 2,000,000,000 times 64 gives 128,000,000,000
        // instead of wrapping around as an int would.
        long total = (long) each * amount;
        Economy economy = Bukkit.getServicesManager().load(Economy.class);
        // Only the clicked item's type is taken. The amount is the requested one, so the size of
        // the slot's own stack plays no part.
        ItemStack item = new ItemStack(pageItemSet.getItem().getType(), amount);
        String trade = buy ? "구매" : "판매";
        if (each < 0) {
            send(p, "§c" + trade + "할 수 없습니다.");
        } else if (buy ? !economy.has(p, total) : !p.getInventory().containsAtLeast(item, amount)) {
            send(p, buy ? "§c돈이 부족합니다." : "§c아이템이 부족합니다.");
        } else {
            if (buy) {
                economy.withdrawPlayer(p, total);
                p.getInventory().addItem(item);
            } else {
                p.getInventory().removeItem(item);
                economy.depositPlayer(p, total);
            }
            send(p, "§a" + amount + "개를 " + total + "원에 " + trade + "했습니다.");
        }
    }
}
