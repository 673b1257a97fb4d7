// Stand-in: Bukkit's AsyncPlayerChatEvent; no chat is broadcast to cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Fired on the console loop's thread here; player chat arrives off Bukkit's main thread.
 */
public record AsyncPlayerChatEvent(Player getPlayer, String getMessage) {
    public void setCancelled(boolean cancel) {}
}
