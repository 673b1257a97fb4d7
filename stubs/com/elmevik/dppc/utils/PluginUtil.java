// Stand-in: the core library's PluginUtil; nothing here uses the plug-ins it adds.
package com.elmevik.dppc.utils;

import com.elmevik.dppc.data.DPlugin;

public class PluginUtil {
    public static void addPlugin(DPlugin plugin, int id) {}
}
