/*
 * Plugin contract for the queue module: build pseudocode, then run solution.
 */
package braritec.queue;

import net.xeoh.plugins.base.Plugin;

public interface QueueAlg extends Plugin{
	
	public void pseudoCode();
	public void solution();
}
