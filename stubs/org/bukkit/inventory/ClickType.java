// Stand-in: Bukkit's ClickType.
package org.bukkit.inventory;

public enum ClickType { LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT }
