// Stand-in: the core library's DataContainer, saving each entry as JSON.
package com.elmevik.dppc.data;

import com.google.gson.Gson;

import java.io.*;
import java.nio.file.*;
import java.util.HashMap;

public class DataContainer<K, V> extends HashMap<K, V> {
    private static final Gson GSON = new Gson();
    private final File folder;

    public DataContainer(DPlugin plugin, DataType type, String name) { folder = new File(plugin.getDataFolder(), name); }

    DataContainer<K, V> load(Class<V> type) {
        folder.mkdirs();
        try {
            for (File f : folder.listFiles()) put((K) f.getName().replace(".json", ""), GSON.fromJson(Files.readString(f.toPath()), type));
            return this;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void save(Object key) {
        Path f = folder.toPath().resolve(key + ".json");
        try {
            if (containsKey(key)) Files.writeString(f, GSON.toJson(get(key)));
            else Files.deleteIfExists(f);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
