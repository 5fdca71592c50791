/*
 * Plugin contract for a shell sort module: pseudo code, then solution.
 */
package braritec.shellsort;

import net.xeoh.plugins.base.Plugin;

public interface ShellSort extends Plugin {

	public void pseudoCode();

	public void solution();

}
