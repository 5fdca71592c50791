/*
 * Declares the plugin contract for the heap sort visualization module: pseudoCode and solution.
 */
package braritec.heapsort;

import net.xeoh.plugins.base.Plugin;

public interface HeapSort extends Plugin
{
  public void pseudoCode();
  public void solution();
}
