package braritec.bubblesort;

import net.xeoh.plugins.base.Plugin;

/**
 * Bubblesort
 * 
 * rozhranie plug-in
 * definuje metody (pseudoCode(), solution())
 * implementacie algoritmu vizualizacie bubblesort
 * 
 */
public interface BubbleSort extends Plugin{
    
    /**
     * Called once from the implementing constructor to fill the listing.
     */
    void pseudoCode();
    /**
     * One full sorting run with drawing and pauses.
     */
    void solution();
    
}
