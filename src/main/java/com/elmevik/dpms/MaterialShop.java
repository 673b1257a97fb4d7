/*
 * Bukkit plugin entry point. It stores the instance in a static field from the constructor and
 * loads the shop data container in onLoad. It registers the event listener and the /dpms command
 * in onEnable and saves all data on disable. getData returns null until onLoad has run, so code
 * that reads shops belongs in onEnable or later.
 */
package com.elmevik.dpms;

import com.elmevik.dpms.commands.DPMSCommand;
import com.elmevik.dpms.events.DPMSEvent;
import com.elmevik.dpms.obj.Shop;
import com.elmevik.dppc.api.inventory.DInventory;
import com.elmevik.dppc.data.DPlugin;
import com.elmevik.dppc.data.DataContainer;
import com.elmevik.dppc.data.DataType;
import com.elmevik.dppc.utils.PluginUtil;
import com.elmevik.dppc.utils.Tuple;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialShop extends DPlugin {
    private static MaterialShop plugin;
    public static MaterialShop getInstance() {
        return plugin;
    }
    @Override
    public void onLoad() {
        // The static plugin field is already set here because the constructor runs before onLoad.
        PluginUtil.addPlugin(plugin, 28735);
        data = loadDataContainer(new DataContainer<>(this, DataType.CUSTOM,  "shops"), Shop.class);
    }

    private static DataContainer<String, Shop> data;
    public static DataContainer<String, Shop> getData() {return data;}

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new DPMSEvent(), plugin);
        DPMSCommand.init();
    }

    @Override
    public void onDisable() {
        saveAllData();
    }

    // Players currently typing a price in chat, with the shop and slot being edited
    public static final ConcurrentHashMap<UUID, Tuple<Shop, DInventory.PageItemSet>> currentPriceEdit = new ConcurrentHashMap<>();

    /**
     * Assigning plugin before init means every lifecycle method, and DPMSCommand's static field,
     * sees a non-null instance.
     */
    public MaterialShop() {
        super(false);
        plugin = this;
        init();
    }
}
