/* Stand-in for the Java Simple Plugin Framework (no registry reachable here serves it): creates a plug-in manager. */
package net.xeoh.plugins.base.impl;

import net.xeoh.plugins.base.PluginManager;

public class PluginManagerFactory {

    public static PluginManager createPluginManager() {
        return new PluginManager();
    }
}
