/* Stand-in for the Java Simple Plugin Framework (no registry reachable here serves it): marks a plug-in. */
package net.xeoh.plugins.base;

public interface Plugin {
}
