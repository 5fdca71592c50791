package braritec.MinMax;

import net.xeoh.plugins.base.Plugin;

/** Komponenta algoritmu Minimum a Maximum. */
public interface MinMax extends Plugin {
    
    /** Pseudokód algoritmu.  */
    void pseudoCode();
    /** Textový popis výpočtu algoritmu. */
    void solution();
    
}
