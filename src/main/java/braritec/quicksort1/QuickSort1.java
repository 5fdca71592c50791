/*
 * Declares a plugin type with two no-argument operations, pseudoCode and solution.
 */
package braritec.quicksort1;

import net.xeoh.plugins.base.Plugin;

public interface QuickSort1 extends Plugin{
		
	public void pseudoCode();	
	public void solution();

}
