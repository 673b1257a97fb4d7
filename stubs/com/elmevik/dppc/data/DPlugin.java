// Stand-in: the core library's DPlugin.
package com.elmevik.dppc.data;

import org.bukkit.plugin.java.JavaPlugin;

import java.util.*;

public abstract class DPlugin extends JavaPlugin {
    private final List<DataContainer<?, ?>> containers = new ArrayList<>();
    private String prefix;

    public DPlugin(boolean flag) {}

    public void init() { prefix = "§6[" + getName() + "] §f"; }
    public String getPrefix() { return prefix; }

    public <K, V> DataContainer<K, V> loadDataContainer(DataContainer<K, V> container, Class<V> type) {
        containers.add(container);
        return container.load(type);
    }

    public void saveAllData() { for (DataContainer<?, ?> c : containers) c.keySet().forEach(c::save); }
}
