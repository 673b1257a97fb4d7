/*
 * Stores one slot's buy and sell price, found by its page and slot; page and slot are fixed once
 * built, while the prices can change.
 */
package com.elmevik.dpms.obj;

/**
 * Buy and sell price of a slot; below 0 it can't be bought or sold.
 */
public class ShopPrice {
    /**
     * These are ints, so trade widens a price to long before multiplying it by the amount.
     */
    private int page, slot, buyPrice, sellPrice;

    public ShopPrice(int page, int slot, int buyPrice, int sellPrice) {
        this.page = page;
        this.slot = slot;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
    }

    public int getPage() {return page;}
    public int getSlot() {return slot;}
    public int getBuyPrice() {return buyPrice;}
    public void setBuyPrice(int buyPrice) {this.buyPrice = buyPrice;}
    public int getSellPrice() {return sellPrice;}
    public void setSellPrice(int sellPrice) {this.sellPrice = sellPrice;}
}
