/*
 * Declares the plugin contract for the insertion sort visualization module: pseudoCode and
 * solution.
 */
package braritec.insertsort;

import net.xeoh.plugins.base.Plugin;

public interface InsertSort extends Plugin
{
  public void pseudoCode();
  public void solution();
}
