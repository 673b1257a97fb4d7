// Stand-in: Bukkit's static access to the server.
package org.bukkit;

public class Bukkit {
    private static Server server;

    public static void setServer(Server s) { server = s; }
    public static Server getServer() { return server; }
    /**
     * Both return the server itself, not a BukkitScheduler or ServicesManager.
     */
    public static Server getScheduler() { return server; }
    public static Server getServicesManager() { return server; }
}
