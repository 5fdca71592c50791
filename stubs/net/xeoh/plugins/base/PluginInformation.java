/* Stand-in for the Java Simple Plugin Framework (no registry reachable here serves it): tells where a plug-in came from. */
package net.xeoh.plugins.base;

import java.util.Collection;

public interface PluginInformation extends Plugin {

    enum Information {
        CLASSPATH_ORIGIN
    }

    Collection<String> getInformation(Information item, Plugin plugin);
}
