/*
 * Animates bubble sort as a plug-in. The constructor starts a worker thread whose run() keeps
 * calling startExecution under this object's lock while run is true, fills the pseudocode listing
 * and sets static VizApplet fields. solution() sets the description and language texts and clears
 * and loads the drawing area. It then sorts table pair by pair, pausing before each comparison,
 * marking the active listing line and pair, swapping table and stringTable together and redrawing
 * after each swap. putidx draws the index name and caret for a position, and BrariTec.end is set
 * once the sort finishes.
 */
package braritec.bubblesort.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.bubblesort.BubbleSort;

/** 
 * Implementacia rozhrania algoritmu bubblesort
 * implementuje metodu run(), metodu solution() a metodu pseudoCode() 
 * 
 * vykonavanie algoritmu v samostatnom vlakne
 * 
 */
@PluginImplementation
public class BubbleSortImpl extends ModulViz implements BubbleSort, Runnable {

    /**
     * Worker thread started in the constructor; it runs this object's run() loop.
     */
    private Thread sort; 
    
    /**
     * Konstruktor triedy.
     */
    public BubbleSortImpl(){
        sort = new Thread(this);
        sort.start();
        pseudoCode();
        VizApplet.moduleType = 1;
        VizApplet.enableSelectView = 1;
    }
    
    /**
     * Metoda run () z Runnable.
     * Metoda run () volania metodu startExecution () v nekonecnom cykle.
     */
    @Override
    public void run(){
        // Each startExecution() call holds this object's monitor, and the loop keeps going for as
        // long as run stays true.
        while(run) {
            synchronized(this) {
                startExecution();
            }
        }
    }
    
    /**
     * Implementuje pseudocode - zoznam kodov.
     */
    @Override
    public void pseudoCode() {
        // Listing lines are indexed from 0 in this order, and solution() highlights them by those
        // indices: 2 is the if line and 3 to 5 are the three swap lines.
        listSourceCode.add(new ModulCode("for (pass = 1; pass < n; pass++) {"));
        listSourceCode.add(new ModulCode("   for (i = 0; i < n-pass; i++) {"));
        listSourceCode.add(new ModulCode("       if (x[i] > x[i+1]) {"));
        listSourceCode.add(new ModulCode("          temp = x[i];    ")); 
        listSourceCode.add(new ModulCode("          x[i] = x[i+1];"));
        listSourceCode.add(new ModulCode("          x[i+1] = temp;"));
        listSourceCode.add(new ModulCode("       }"));
        listSourceCode.add(new ModulCode("    }"));
        listSourceCode.add(new ModulCode("}"));
    }
    
    /**
     * Metoda kresli nazov premennej a symbol "^".
     */
    public void putidx(int val, String name){
        
        // Positions step 40 pixels per element: for val 3 the name is drawn at x 185 and the caret
        // at x 184, 10 pixels above the name.
        int y1 = 153; // vertikalna pozicia nazvu premennej
        int y2 = 143; // vertikalna pozicia symbolu "^"
        
        // When VizApplet.zobrazenie is 1, both marks move down by 155 pixels, to 308 and 298.
        if(VizApplet.zobrazenie == 1){
            y1 = 308; // vertikalna pozicia nazvu premennej
            y2 = 298; // vertikalna pozicia symbolu "^"
       }
        
        drawText(name, 65 + 40 * val, y1, 4);
        drawTextTst("^", 64 + 40 * val, y2, 4);
    }
    
    /**
     * Realizacia algoritmu (vizualizacia).
     */
    @Override
    public void solution(){
        VizApplet.textSk = "Vstup: pole dĺžky n prvkov.\nVýstup: utriedené prvky v poli.\nMetóda: Bublinkové triedenie (ang. bubble sort) je implementačne jednoduchý algoritmus pracujúci na báze porovnania a výmeny prvkov. V rámci triedenej postupnosti prvkov, sú porovnávané vždy dva susedné prvky. Ak prvky nie sú v správnom poradí, sú vzájomne zamenené.\nZložitosť: T(n) = O(n^2). V prípade usporiadaného poľa na vstupe T(n) = O(n).";
        VizApplet.textEn = "Input: an array with n elements.\nOutput: sorted elements in an array.\nMethod: Bubble sort is a simple comparison-based sorting algorithm. Algorithm compares each pair of adjacent items and swaps them if they are not in the correct order.\nComplexity: T(n) = O(n^2). In case of sorted input array T(n) = O(n).";
  
        // n fixes the inner range: with n at 10, pass 1 compares i from 0 to 8 and the last pass,
        // 9, compares only i 0, which is 45 comparisons in all when listArea holds 10 entries.
        int n = 10; // velkost zoradovaneho pola
        int pass, i, temp;
        String algorithmEnd = null;
        String variables = null;
        
        // Row of the variable line; when VizApplet.zobrazenie is 1 it moves up to 135.
        int yvar = 195; // vertikalne umiestnenie textu 
        
        switch(VizApplet.lang){
            case 0: // SK
            {
                algorithmEnd = "Vizualizácia algoritmu bola ukončená, stlač Zastaviť!";
                variables = "Hodnoty premenných: ";
                break;
            }
            case 1: // EN
            {
                algorithmEnd = "Algorithm visualization terminated, press Stop!";
                variables = "Values of variabales: ";
                break;
            }
        }

        try
        {
            // The area is restored and cleared first; loadArea here and linePrint after each swap
            // use the same origin, 60 by 120.
            areaRestore();
            rectangleClear(10, 10, 320, 320);
           
            loadArea(60, 120);
            
            if(VizApplet.zobrazenie == 1){
                yvar = 135;
            }
            
            // The number of passes comes from listArea.size(), while the inner bound uses n.
            for(pass = 1; pass < listArea.size(); pass++)
            {
                colorCodeMarker(0); // vyznac riadok for (pass = 1; pass < n; pass++)
                colorCodeMarker(1); // vyznac riadok for (i = 0; i < n-pass; i++)
                
                for(i = 0; i < n - pass; i++)
                {
                    // Called once per comparison, before the pair is marked.
                    pause();
               
                    // The pair i and i+1 is marked with 2 here, and marked again with 1 only when
                    // it is out of order.
                    colorMarker(i, i+1, 2, 55, 93);
                    
                    rectangleClear(1, 1, 1, 1);
                    
                    putidx(i, "i");
                          
                    drawText(variables + "   pass: " + pass + "   i: " + i, 60, yvar, 1);
                    
                    // Strict greater-than leaves equal neighbours in place, so equal values keep
                    // their order.
                    if(table[i] > table[i+1])
                    {
                        colorCodeMarker(2);
                        colorMarker(i, i+1, 1, 55, 93);
                        
                        colorCodeMarker(3); // vyznac riadok 
                        
                        temp = table[i];
                        
                        colorCodeMarker(4); // vyznac riadok 
                        
                        table[i] = table[i + 1];
                        
                        colorCodeMarker(5); // vyznac riadok 
                        
                        // stringTable moves with table; its i+1 entry is rebuilt from temp because
                        // stringTable[i] was just overwritten, so for 7, 3 the texts become 3 and
                        // 7.
                        stringTable[i] = stringTable[i+1];
                        table[i + 1] = temp;
                        stringTable[i + 1] = Integer.toString(temp);
                                                
                        colorCodeMarker(1); // vyznac riadok 
                        // The row is redrawn only after a swap, so a pair already in order leaves
                        // the drawing as it was.
                        linePrint(60, 120);
                        
                    }    
               }
            }
            
            // The end message is placed at x 120 for Slovak and at x 137 for any other lang.
            if(VizApplet.lang == 0)
                drawText(algorithmEnd, 120, 320, 2);
            else drawText(algorithmEnd, 137, 320, 2);
                
            // Set only when the loop finishes; an exception jumps to the empty catch and leaves
            // BrariTec.end untouched.
            BrariTec.end = true;

         }
         catch(Exception ex) {}
    }
    
}
