/*
 * Plugin contract for a stack module: pseudo code, then solution.
 */
package braritec.stack;

import net.xeoh.plugins.base.Plugin;

public interface StackAlg extends Plugin {

	public void pseudoCode();

	public void solution();

}
