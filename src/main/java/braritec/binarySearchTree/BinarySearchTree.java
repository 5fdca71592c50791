package braritec.binarySearchTree;

import net.xeoh.plugins.base.Plugin;

/**
 * Binarny vyhladavaci strom
 * 
 * rozhranie plug-in
 * definuje metody (pseudoCode(), solution())
 * implementujuce vizualizovany binarny vyhladavaci strom
 * 
 */

public interface BinarySearchTree extends Plugin{
    
    /**
     * Called once from the implementing constructor to fill the listing shown beside the
     * visualization.
     */
    void pseudoCode();
    /**
     * Runs one visualization pass; called from the execution loop, so it may run repeatedly.
     */
    void solution();
    
}
