/*
 * Visualizes an exchange-style selection sort over the table, stringTable and listArea inherited
 * from ModulViz. The constructor starts a worker thread whose loop calls startExecution while run
 * holds, fills listSourceCode with pseudocode and sets VizApplet.moduleType. solution sets the
 * description texts and localized labels, then compares each pair i < j and swaps when the earlier
 * value is larger. Each comparison is preceded by a pause and shown with markers, and the row is
 * redrawn after each swap. On completion it draws a finish message and sets BrariTec.end.
 */
package braritec.selectsort.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.selectsort.SelectSort;

/**
 * Vizualizacia triedenia vyberom (selection sort), jedneho z jednoduchych
 * triediacich algoritmov spadajucich pod kategoriu porovnavacich triedeni.
 *
 *
 */
@PluginImplementation
public class SelectSortImpl extends ModulViz implements SelectSort, Runnable {

    private Thread sort;

    /**
     * Konstruktor SelectSort triedy implementujucej Select Sort metodu triedenia.
     */
    public SelectSortImpl() {
        sort = new Thread(this);
        sort.start();
        pseudoCode();
        VizApplet.moduleType = 1;
    }

    /**
     * Metoda vlakna.
     */
    @Override
	public void run() {
        // Each pass holds this object's monitor for one startExecution call, then rechecks run.
        while (run) {
            synchronized (this) {
                startExecution();
            }
        }

    }

    /**
     * Definuje pseudokod algoritmu.
     */
    @Override
	public void pseudoCode() {
        // colorCodeMarker calls in solution refer to these lines by their 0-based position, e.g. 3
        // highlights the temp assignment, so reordering them shifts the highlight.
        listSourceCode.add(new ModulCode("for (i = 0; i < n-1; i++) {"));
        listSourceCode.add(new ModulCode("    for (j = i + 1; j < n; j++) {"));
        listSourceCode.add(new ModulCode("       if (x[i] > x[j]) {"));
        listSourceCode.add(new ModulCode("          temp = x[i];    "));
        listSourceCode.add(new ModulCode("          x[i] = x[j];"));
        listSourceCode.add(new ModulCode("          x[j] = temp;"));
        listSourceCode.add(new ModulCode("       }"));
        listSourceCode.add(new ModulCode("    }"));
        listSourceCode.add(new ModulCode("}"));
    }

    /**
     * Vykreslenie kurzoru triedenia.
     */
    public void putidx(int val, String name) {
        // Slots are 40 pixels apart, so index 2 puts its name at x=145 and the v pointer at x=144.
        drawText(name, 65 + 40 * val, 77, 4);
        drawTextTst("v", 64 + 40 * val, 90, 4);

    }

    /**
     * Hlavna metoda triedenia algoritmu, zabezpecuje pripravu vstupnych
     * parametrov a volanie podradenych metod.
     */
    @Override
	public void solution() {

        VizApplet.textSk = "Vstup: pole dĺžky n prvkov.\n"
                + "Výstup: utriedené prvky v poli. \n"
                + "Metóda: SelectSort predstavuje algoritmus triedenia výberom. V postupnosti prvkov nájde najmenší prvok "
                + "a ten zamení s prvkom na prvom mieste."
                + " Index, kde bol vložený najmenší prvok sa už nepreh\u013ead\u00e1va. Postup sa opakuje v zostávajúcej časti nezotriedenej postupnosti.\n"
                + "Zložitosť: T(n) = O(n^2) porovnaní.";
        VizApplet.textEn = "Input: an array with n elements.\n"
                + "Output: sorted elements in an array.\n"
                + "Method: The SelectSort is a sorting algorithm based on a choice. "
                + "In the sequence of elements finds the smallest one and swaps it with the first. Index, with the smallest element inserted is not used again. "
                + "The process repeates with the remainder of the sequence again.\n"
                + "Complexity: T(n) = O(n^2) comparisons.";

        String algorithmEnd = null;
        String variables = null;

        // Only lang values 0 and 1 set the labels; any other value leaves both null.
        switch (VizApplet.lang) {
            case 0:
                algorithmEnd = "Vizualizácia algoritmu bola ukončená, stlač Zastaviť!";
                variables = "Hodnoty premenných: ";
                break; // "sk"
            case 1:
                algorithmEnd = "Algorithm visualization terminated, press Stop!";
                variables = "Values of variabales: ";
                break; // "en"
        }
        int temp;
        try {
            areaRestore();
            rectangleClear(10, 10, 320, 320); // vycistit text
            loadArea(60, 120);

            // The last slot has nothing after it to compare, so with five elements i runs from 0
            // to 3.
            for (int i = 0; i < listArea.size() - 1; i++) {
                colorCodeMarker(0);
                colorCodeMarker(1);
                for (int j = i + 1; j < listArea.size(); j++) {
                    pause();
                    colorMarker(i, j, 2, 55, 93);
                    rectangleClear(1, 1, 1, 1); // vymazat text
                    putidx(i, "i");
                    putidx(j, "j");
					drawText(variables + "   i: " + i + "   j: " + j, 60, 160, 1);
                    // Swapping whenever the earlier value is larger leaves the minimum of i..n-1
                    // at i. E.g. [3,1,2]: i=0 swaps at j=1 giving [1,3,2], and i=1 swaps at j=2
                    // giving [1,2,3].
                    if (table[i] > table[j]) {
                        colorCodeMarker(2);
                        colorMarker(i, j, 1, 55, 93);
                        colorCodeMarker(3);
                        temp = table[i];
                        colorCodeMarker(4);
                        table[i] = table[j];
                        colorCodeMarker(5);
                        // The display strings follow the swap; stringTable[j] receives the plain
                        // decimal text of the old value, unpadded.
                        stringTable[i] = stringTable[j];
                        table[j] = temp;
                        stringTable[j] = Integer.toString(temp);
                        colorCodeMarker(1);
                        // Redraws the row at the origin passed to loadArea so the swapped labels
                        // appear.
                        linePrint(60, 120);
                    }
                }
            }

            if (VizApplet.lang == 0) {
                drawText(algorithmEnd, 120, 320, 2);
            } else {
                drawText(algorithmEnd, 137, 320, 2);
            }
            // Reached only when the loops finish; an exception skips both the message and this
            // flag.
            BrariTec.end = true;
        } catch (Exception e) {
            // do nothing
        }



    }
}
