/*
 * Plugin contract for merge sort: build pseudocode, then run solution.
 */
package braritec.mergesort;

import net.xeoh.plugins.base.Plugin;

public interface MergeSort extends Plugin{

    public void pseudoCode();
    public void solution();
}
