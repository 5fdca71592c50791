package braritec.chainmatrix;

import net.xeoh.plugins.base.Plugin;

/**
 * Interface Modulu.
 * Interface is here to limit the knowledge the
 * core has about the plugin object - plugin only can
 * provide methods defined in this interface.
 */
public interface ChainMatrix extends Plugin
{
	/** Fills the pseudo code listing. */
	public void pseudoCode();
	/** Algorithm implementation. */
	public void solution();
}
