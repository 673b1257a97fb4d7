// Stand-in: Bukkit's Server and its managers; a tick a console line.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.BiConsumer;

public class Server {
    public final Map<String, BiConsumer<Player, String[]>> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    public final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object e) {
        // Ignores EventPriority; Bukkit orders handlers by it.
        for (Listener l : listeners)
            for (Method m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e)) {
                    try { m.invoke(l, e); } catch (ReflectiveOperationException x) { x.printStackTrace(); }
                }
    }

    public <T> T load(Class<T> service) { return service.cast(services.get(service)); }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); }

    /**
     * One tick per console line, not twenty a second, so delays count lines.
     */
    public void tick() {
        tick++;
        for (Runnable r : List.copyOf(tasks.keySet())) if (tasks.get(r) <= tick && tasks.remove(r) != null) r.run();
    }
}
