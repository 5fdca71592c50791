/*
 * Declares a plugin type with two no-argument operations, pseudoCode and solution.
 */
package braritec.quicksort2;

import net.xeoh.plugins.base.Plugin;

public interface QuickSort2 extends Plugin{
		
	public void pseudoCode();	
	public void solution();

}
