// Stand-in: Bukkit's JavaPlugin, named after its class.
package org.bukkit.plugin.java;

import org.bukkit.*;

import java.io.File;

public abstract class JavaPlugin {
    public Server getServer() { return Bukkit.getServer(); }
    /**
     * Bukkit takes the name from plugin.yml instead.
     */
    public String getName() { return getClass().getSimpleName(); }
    public File getDataFolder() { return new File("plugins", getName()); }
    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
}
