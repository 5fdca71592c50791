package braritec.radixsort;

import net.xeoh.plugins.base.Plugin;

/**
 * Rozhranie modulu pre vizualizaciu triediaceho algoritmu Radix Sort.
 *
 *
 */
public interface RadixSort extends Plugin{
    /**
     * This fills the source listing that the passes highlight.
     */
    public void pseudoCode();
    public void solution();
}
