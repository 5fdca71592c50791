package braritec.selectsort;

import net.xeoh.plugins.base.Plugin;

/**
 * Rozhranie modulu pre vizualizaciu triediaceho algoritmu Select Sort.
 * 
 * 
 */
public interface SelectSort extends Plugin{
    /**
     * This runs the visualization of the sort.
     */
    public void solution();
    public void pseudoCode();
}
