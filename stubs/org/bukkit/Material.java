// Stand-in: Bukkit's Material, a few of its types.
package org.bukkit;

public enum Material {
    AIR, COAL, IRON_INGOT, DIAMOND;

    public boolean isAir() { return this == AIR; }
}
