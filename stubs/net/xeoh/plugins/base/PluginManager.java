/* Stand-in for the Java Simple Plugin Framework (no registry reachable here serves it): loads plug-ins from jar files. */
package net.xeoh.plugins.base;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.xeoh.plugins.base.annotations.PluginImplementation;

public class PluginManager {

    /** Every plug-in created so far, with the jar it came from. */
    private final Map<Plugin, URI> origins = new LinkedHashMap<Plugin, URI>();

    /**
     * Loads the jar's classes with the application's loader as parent and creates at once one
     * instance of each class marked with @PluginImplementation.
     */
    public void addPluginsFrom(URI jar) {
        try (JarFile file = new JarFile(new File(jar))) {
            URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURL() }, PluginManager.class.getClassLoader());
            for (JarEntry entry : Collections.list(file.entries())) {
                String name = entry.getName();
                if (!name.endsWith(".class")) {
                    continue;
                }
                Class<?> type = loader.loadClass(name.substring(0, name.length() - 6).replace('/', '.'));
                if (type.isAnnotationPresent(PluginImplementation.class)) {
                    origins.put((Plugin) type.getDeclaredConstructor().newInstance(), jar);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load plug-ins from " + jar, e);
        }
    }

    /** Returns the information plug-in, or the first created plug-in of the given type. */
    public <P extends Plugin> P getPlugin(Class<P> type) {
        if (type == PluginInformation.class) {
            PluginInformation information = (item, plugin) -> Collections.singletonList(String.valueOf(origins.get(plugin)));
            return type.cast(information);
        }
        for (Plugin plugin : origins.keySet()) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        return null;
    }

    /** Every plug-in this manager created. */
    public Collection<Plugin> getPlugins() {
        return Collections.unmodifiableSet(origins.keySet());
    }
}
