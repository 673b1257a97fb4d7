// Stand-in: the core library's CommandBuilder.
package com.elmevik.dppc.builder.command;

import com.elmevik.dppc.data.DPlugin;
import org.bukkit.entity.Player;

import java.util.*;
import java.util.function.BiPredicate;

public class CommandBuilder {
    private final DPlugin plugin;
    private final Map<String, SubCommand> subCommands = new LinkedHashMap<>();

    public CommandBuilder(DPlugin plugin) { this.plugin = plugin; }

    public SubCommand beginSubCommand(String name, String usage) {
        SubCommand s = new SubCommand();
        s.usage = usage;
        subCommands.put(name, s);
        return s;
    }

    public void build(String command) {
        plugin.getServer().commands.put(command, (p, args) -> {
            SubCommand s = subCommands.get(args.length > 0 ? args[0] : "");
            String prefix = plugin.getPrefix();
            if (s == null) subCommands.values().forEach(c -> p.sendMessage(prefix + "§e" + c.usage));
            else if (s.permission != null && !p.hasPermission(s.permission)) p.sendMessage(prefix + "§c권한이 없습니다.");
            else if (!s.valid(args)) p.sendMessage(prefix + "§c사용법: §f" + s.usage);
            else s.executor.test(p, new Arguments(args));
        });
    }

    public static class SubCommand {
        private final ArgumentType[] types = new ArgumentType[ArgumentIndex.values().length];
        private int required;
        private String usage, permission;
        private BiPredicate<Player, Arguments> executor;

        public SubCommand withPermission(String permission) { this.permission = permission; return this; }

        public SubCommand withArgument(ArgumentIndex index, ArgumentType type, Collection<?>... suggestions) {
            required = index.ordinal() + 1;
            return withOptionalArgument(index, type);
        }

        public SubCommand withOptionalArgument(ArgumentIndex index, ArgumentType type) {
            types[index.ordinal()] = type;
            return this;
        }

        public void executesPlayer(BiPredicate<Player, Arguments> executor) { this.executor = executor; }

        private boolean valid(String[] args) {
            for (int i = 1; i < args.length && i <= types.length; i++)
                if (types[i - 1] == ArgumentType.INTEGER && !args[i].matches("-?\\d{1,9}")) return false;
            return args.length > required;
        }
    }

    public record Arguments(String[] args) {
        public String getString(ArgumentIndex index) { return index.ordinal() < args.length - 1 ? args[index.ordinal() + 1] : null; }
        public Integer getInteger(ArgumentIndex index) { return getString(index) == null ? null : Integer.valueOf(getString(index)); }
    }
}
