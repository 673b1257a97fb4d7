// Stand-in: the Minecraft server, running plugin.yml's plug-in for one player from stdin.
package console;

import com.elmevik.dppc.api.inventory.DInventory;
import com.elmevik.dppc.events.dinventory.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.*;

public class ConsoleServer extends Server implements Player, Economy {
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(this, new ItemStack[36]);
    private Inventory open;
    private double balance;

    public static void main(String[] a) throws Exception {
        String yml = new String(ConsoleServer.class.getResourceAsStream("/plugin.yml").readAllBytes());
        ConsoleServer p = new ConsoleServer();
        Bukkit.setServer(p);
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.replaceAll("(?s).*main: (\\S+).*", "$1")).getConstructor().newInstance();
        plugin.onLoad();
        plugin.onEnable();
        p.services.put(Economy.class, p);
        Scanner in = new Scanner(System.in);
        for (String l; in.hasNextLine() && !(l = in.nextLine()).equals("stop"); p.tick()) {
            try { p.run(l, l.split(" ")); } catch (RuntimeException e) { System.out.println(e); }
        }
        plugin.onDisable();
    }

    private void run(String line, String[] w) {
        switch (w[0]) {
            case "perm" -> permissions.add(w[1]);
            case "money" -> balance = Double.parseDouble(w[1]);
            case "give" -> inventory.addItem(new ItemStack(Material.valueOf(w[1]), Integer.parseInt(w[2])));
            case "close" -> closeInventory();
            case "inv" -> System.out.println("balance " + balance + ", inventory" + slots(inventory) + ", open" + slots(open));
            case "chat" -> callEvent(new AsyncPlayerChatEvent(this, line.substring(5)));
            case "put", "click" -> {
                int slot = Integer.parseInt(w[1]);
                boolean put = w.length > 3, cancelled[] = {false};
                callEvent(new DInventoryClickEvent((DInventory) open.getHolder(), this, ClickType.valueOf(put ? "LEFT" : w[2]),
                        new DInventory.PageItemSet(0, slot, open.getContents()[slot]), cancelled));
                if (put && !cancelled[0]) open.getContents()[slot] = new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]));
            }
            // An unregistered command makes commands.get return null and the line is printed as an
            // exception. A Bukkit server answers with an unknown-command message.
            default -> commands.get(w[0].substring(1)).accept(this, Arrays.copyOfRange(w, 1, w.length));
        }
    }

    private static String slots(Inventory inv) {
        String s = "";
        for (int i = 0; inv != null && i < inv.getContents().length; i++) {
            ItemStack c = inv.getContents()[i];
            if (c != null) s += " " + i + "=" + c.getType() + " x" + c.getAmount();
        }
        return s;
    }

    public UUID getUniqueId() { return new UUID(0, 0); }
    public void sendMessage(String message) { System.out.println(message); }
    public boolean hasPermission(String node) { return permissions.contains(node); }
    public Inventory getInventory() { return inventory; }
    /**
     * Only records the view; no open event fires, unlike Bukkit, which calls InventoryOpenEvent.
     */
    public void openInventory(Inventory inventory) { open = inventory; }

    public void closeInventory() {
        Inventory view = open;
        open = null;
        if (view != null) callEvent(new DInventoryCloseEvent((DInventory) view.getHolder()));
    }

    public boolean has(Player player, double amount) { return balance >= amount; }
    /**
     * Never refuses, even below zero. A Vault economy can report failure in its EconomyResponse.
     */
    public void withdrawPlayer(Player player, double amount) { balance -= amount; }
    public void depositPlayer(Player player, double amount) { balance += amount; }
}
