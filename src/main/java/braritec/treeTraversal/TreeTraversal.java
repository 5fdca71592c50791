/*
 * Plugin contract for a tree traversal module: pseudo code, then solution.
 */
package braritec.treeTraversal;

import net.xeoh.plugins.base.Plugin;

public interface TreeTraversal extends Plugin {

	public void pseudoCode();

	public void solution();

}
