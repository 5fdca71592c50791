/* Stand-in for the Java Simple Plugin Framework (no registry reachable here serves it): lists a manager's plug-ins. */
package net.xeoh.plugins.base.util;

import java.util.Collection;

import net.xeoh.plugins.base.Plugin;
import net.xeoh.plugins.base.PluginManager;

public class PluginManagerUtil {

    private final PluginManager pluginManager;

    public PluginManagerUtil(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    public Collection<Plugin> getPlugins() {
        return pluginManager.getPlugins();
    }
}
