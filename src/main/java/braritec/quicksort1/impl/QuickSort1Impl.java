/*
 * Animates quicksort on the inherited visual table. solution copies the table into a one-based int
 * array, sorts indices 1..n around a randomly chosen pivot value using two inward scans, and
 * copies the result back. Each pointer move or swap calls RefreshDisplay, which highlights the
 * pseudocode line added by pseudoCode, redraws the row and writes the current variables. solution
 * resets or rebuilds calls, partPrint and ss before sorting, and they then feed the status line,
 * the partition log and the call-stack line. The constructor starts a thread whose run loop keeps
 * calling the inherited startExecution under this object's lock.
 */
package braritec.quicksort1.impl;

import java.util.Iterator;
import java.util.Random;
import java.util.Stack;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.Area;
import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.quicksort1.QuickSort1;

/**
 * The annotation lets the net.xeoh plugin framework find this class as an implementation of the
 * QuickSort1 plugin interface.
 */
@PluginImplementation
public class QuickSort1Impl extends ModulViz implements QuickSort1,Runnable {
	
	// definicia threadu daneho algoritmu
	private Thread sort;
	
	// pocet volani rekurzivnej funkcie quicksort()
	int calls = 0;
	
	// pocitadlo volani funkcie pre vypis
	int partPrint = 0;
	
	// nazov premennej zobrazujucej zasobnik algoritmu
	private String StackVar = "";
	
	// definicia zasobnika volani algoritmu
	private Stack<String> ss;
	
	// konstruktor
	public QuickSort1Impl() {
		// The thread is started before pseudoCode fills listSourceCode, so run can begin looping
		// right away.
		sort = new Thread(this);
		sort.start();
		pseudoCode();
		VizApplet.moduleType = 1;
	}	
	// metoda vykonavajuca thread
	public void run() {
	    // Loops while the inherited run flag stays true, and each startExecution call holds this
	    // object's monitor, so it never overlaps other code synchronized on this instance.
	    while (run) {
		    synchronized (this) {
		        startExecution();
		        }
		    }			
	}	
	
	// definicia pseudokodu quicksort, prvok listSourceCode je zdedeny z ModulViz
	public void pseudoCode(){
		// The ccm numbers used in quicksort match the zero-based positions of these lines, e.g. 7
		// is the left scan, 10 the swap and 13 and 14 the recursive calls, so adding or moving a
		// line here shifts every highlight.
		listSourceCode.add(new ModulCode("quicksort(Array, int lo, int hi)"));
		listSourceCode.add(new ModulCode("{"));
		listSourceCode.add(new ModulCode("    if( hi <= lo ) return;"));
		listSourceCode.add(new ModulCode("    left = lo; right = hi;"));
		listSourceCode.add(new ModulCode("    median = Array[GetRandom(lo,hi)];"));	
		listSourceCode.add(new ModulCode("    while(right >= left){"));
		listSourceCode.add(new ModulCode("        {"));
		listSourceCode.add(new ModulCode("        while(Array[left] < median) left++;"));
		listSourceCode.add(new ModulCode("        while(Array[right] > median) right--;"));
		listSourceCode.add(new ModulCode("        if(left > right) break;"));
		listSourceCode.add(new ModulCode("        swap(Array[left], Array[right]);"));
		listSourceCode.add(new ModulCode("        left++; right--;"));
		listSourceCode.add(new ModulCode("        }"));
		listSourceCode.add(new ModulCode("    quicksort(Array, lo, right);"));
		listSourceCode.add(new ModulCode("    quicksort(Array, left, hi);"));
		listSourceCode.add(new ModulCode("}"));
	}

	// konverzia int Array na table, prvkov algoritmu zobrazovanych na platne
	public void displayArray(int[] Array) {
		// Array is one-based with slot 0 unused, so Array[i+1] lands in table[i]; with n = 4,
		// Array has length 5 and table[0..3] is refreshed, so table and stringTable need at least
		// Array.length - 1 entries.
		for(int i = 0; i < Array.length - 1; i++) {
			table[i] = Array[i+1];
			stringTable[i] = strNorm(Array[i+1]);
		}
	}

	// konverzia table na int Array
	public void loadArray(int[] Array) {
		// Slot 0 is only a placeholder; sorting starts at index 1 and never reads it.
		Array[0] = 0;
		for(int i = 0; i < Array.length - 1; i++)
			Array[i+1] = table[i];
	}
	
	// normalizuje cislo pre potreby vypisu na platno
	public String strNorm(int num) {
		String numNorm = Integer.toString(num);
		// Pads with leading zeros up to the digit count of VizApplet.randomMax, so all cells have the
		// same width. For example, with randomMax = 100, 7 becomes "007".
		while (numNorm.length() < Integer.toString(VizApplet.randomMax).length())
			numNorm = '0' + numNorm;
		return numNorm;
	}	
	
	// generacia nahodneho cisla v zadanom rozsahu
	public int GetRandom(int lo, int hi){
        Random r = new Random();
        // nextInt(hi-lo+1) yields 0..hi-lo, so the result lies in lo..hi inclusive; e.g. lo = 3,
        // hi = 7 gives 3..7. hi must be at least lo, which quicksort ensures by returning earlier
        // when hi <= lo.
        return lo + r.nextInt(hi-lo+1);
	}

	// vracia casti pola ako string pre potreby vypisu na platno
	public String GetPartition(int[] Array, int lo, int hi, int left, int right, boolean after) {
    String partition = "";
    for (int i = lo; i <= hi; i++) {
        partition += Array[i] + " ";
	        // After partitioning, the bar is placed just before index left, where the second
	        // recursive range starts; e.g. lo = 1, hi = 4, left = 3 turns 1 2 5 4 into "1 2 | 5 4
	        // ".
	        if (after && i == left-1) {
	            partition += "| ";
	        }
    }
    return partition;
	}
	
	// vypisuje casti pola pre potreby vypisu na platno
	public void DisplayPartition(String Before, String After, int lo, int hi, int median){
		drawText("median: " + median + "   lo: " + lo + "   hi: " + hi, 10, 108 + 12 * partPrint, 2);
		partPrint++;
	    drawText(Before + "> " + After, 10, 108 + 12 * partPrint, 1);
	    partPrint++;
	}
	
	// aktualizuje stav zobrazenia platna
	public void RefreshDisplay(int[] Array, int lo, int hi, int left, int right, int median, int ccm, String vars){
		try {
            // vars ends with "(call ", so the status in slot 99 reads e.g. "Values of variabales
            // (call 3): median: 2 ...".
            colorCodeMarker(ccm);
            displayArray(Array);
            linePrint(60, 80);
            colorMarker(left, right, 1, 15, 52);
            textDraw[99] = vars + calls + "): median: " + median + "   lo: " + lo + "   hi: " + hi + "   left: " + left + "   right: " + right;
            xPos[99] = 60;
            yPos[99] = 40;
            textColor[99] = 2;
        }
        catch (Exception e) {
        }            
	}
	
	// refresh zasobnika volani algoritmu
	public void PrintStack(){
		String StackCont = "";
		String StackFull = "";
		// Stack iteration runs from the bottom frame to the top, so the root call is listed first
		// and the newest last.
		Iterator<String> ssi = ss.iterator();
		while (ssi.hasNext()){
		    StackCont += "  " + ssi.next();
		}	
		StackFull = StackVar + StackCont;
		// If label plus frames exceed 100 characters the label is dropped so the frames keep the
		// line.
		if (StackFull.length() > 100) StackFull = StackCont;
		textDraw[98] =  StackFull;
		xPos[98] = 10;
		yPos[98] = 328;
		textColor[98] = 2;
	}


	// definicia quicksort algoritmu
	public void quicksort(int[] Array, int lo, int hi, String vars){
		try {
			// calls counts every invocation, including base cases that return at once.
			calls++;
 			// This call never pops its own frame; the caller pops it after the recursive call
 			// returns and pause() runs, so a finished child stays listed until then.
 			ss.push("qs(A," + lo + "," + hi + ")");
			PrintStack();
 			colorCodeMarker(2);
 			// hi < lo does occur: range 1..2 holding 1 2 with median 1 ends its loop with right =
 			// 0 and left = 2, giving calls on 1..0 and 2..2.
 			if( hi <= lo ) return;
	        colorCodeMarker(3);
	        int left = lo, right = hi; 
			colorCodeMarker(4);
	        // median holds the value, not the index, so swaps that later move that element do not
	        // change it.
	        int median = Array[GetRandom(lo, hi)];
			RefreshDisplay(Array, lo, hi, left, right, median, 5, vars);
		    String PartBefore = GetPartition(Array, lo, hi, left, right, false);
	        // Scans also stop on values equal to median, which keeps them inside lo..hi. Example:
	        // 3 1 2 at 1..3 with median 2 swaps positions 1 and 3 into 2 1 3, left then moves to 3
	        // while right stays at 2, and the loop ends with ranges 1..2 and 3..3.
	        while( right >= left ){
	            while( Array[left] < median ){ 
	                left++;
            	    RefreshDisplay(Array, lo, hi, left, right, median, 7, vars);
	            }
	            while( Array[right] > median ){ 
	                right--;
            	    RefreshDisplay(Array, lo, hi, left, right, median, 8, vars);
	            }
	            if( left > right ) break;
        	    RefreshDisplay(Array, lo, hi, left, right, median, 10, vars);
	            int temp = Array[left];
	            Array[left] = Array[right];
	            Array[right] = temp;
				RefreshDisplay(Array, lo, hi, left, right, median, 10, vars);
	            // Once right < left, every value in lo..right is at most median and every value in
	            // left..hi at least median.
	            left++; right--;
        	    RefreshDisplay(Array, lo, hi, left, right, median, 11, vars);
	        }
		    String PartAfter = GetPartition(Array, lo, hi, left, right, true);
		    DisplayPartition(PartBefore, PartAfter, lo, hi, median); 
            RefreshDisplay(Array, lo, hi, left, right, median, 13, vars);			        
	        // The left range is finished before the right one; each return is followed by pause()
	        // and a pop, so the stack line shrinks by one frame per finished call.
	        quicksort(Array, lo, right, vars);
			pause();
			ss.pop();
			PrintStack();
    		RefreshDisplay(Array, lo, hi, left, right, median, 14, vars);
	        quicksort(Array, left, hi, vars); 
			pause();
			ss.pop();
			PrintStack();		
		}
        catch (Exception e) {
        }  
	}

	// metoda vykonavajuca algoritmus, vola vlastny algoritmus a zobrazuje kod, komentar algoritmu a predstavu vysledku
	public void solution() {
		VizApplet.textSk = "Vstup: pole d\u013a\u017eky n prvkov (Array).\nV\u00fdstup: utrieden\u00e9 prvky v uvedenom poli (Array). \n"
                +"Met\u00f3da: R\u00fdchle triedenie vyu\u017e\u00edva techniku dekompoz\u00edcie (Divide and Conquer) tridenej postupnosti na z\u00e1klade "
				+"n\u00e1hodn\u00e9ho v\u00fdberu deliaceho prvku (median) a (pr\u00edpadn\u00fdch) vz\u00e1jomn\u00fdch v\u00fdmen prvkov tak, aby v jednej z podpostupnost\u00ed "
				+"sa nach\u00e1dzali len prvky men\u0161ie (rovn\u00e9) a v druhej v\u00e4\u010d\u0161ie (rovn\u00e9) ako deliaci prvok. Na jednotliv\u00e9 "
				+"\u010dasti je n\u00e1sledne aplikovan\u00e1 rekurz\u00edvnym volan\u00edm proced\u00fara quicksort()."
				+" Quicksort bol objaven\u00fd v roku 1960 a jeho autorom je C.A.R.Hoare.\nZlo\u017eitos\u0165: "
                +"T(n) = O(n.log n) v priemernom, T(n) = O(n^2) v najhor\u0161om pr\u00edpade. ";
		VizApplet.textEn = "Input: an array with n elements (Array).\nOutput: sorted elements in an array (Array).\n"
			    +"Method: Quick sort uses a decomposition approach (Divide and Conquer) based on a random "
				+"selection of partitioning element (median). (Optional) mutual exchanges of sequence "
				+"elements are used such that, in one of subsequences, elements smaller (or equal) than "
				+"pivot and in second, greater (or equal) ones are present. To subsequences obtained, "
				+"procedure quicksort() is applied recursively. Quicksort was invented in 1960 by C.A.R.Hoare.\n"
				+"Complexity: T(n) = O(n.log n) in average and T(n) = O(n^2) in worst case.";
				
		String algorithmEnd = null;
		String variables = null;
		ss = new Stack<String>();
		// lang 0 selects the Slovak labels and 1 the English ones; any other value leaves
		// algorithmEnd and variables null.
		switch (VizApplet.lang) {
			case 0: algorithmEnd = "Vizualiz\u00e1cia algoritmu bola ukon\u010den\u00e1, stla\u010d Zastavi\u0165!"; 
			        variables = "Hodnoty premenn\u00fdch (volanie ";
					StackVar = "Z\u00e1s. volan\u00ed:"; 
					break;
			case 1: algorithmEnd = "Algorithm visualization terminated, press Stop!";
			        variables = "Values of variabales (call ";
					StackVar = "Call stack:";
					break;
			}
	try {            
        areaRestore();
		rectangleClear(10, 10, 320, 320);
		loadArea(60, 80);
		// n is read before listArea is cleared and rebuilt with one padded entry per table value.
		int n = listArea.size();
		listArea.clear();
		for (int i = 0; i < table.length; i++) {
		    stringTable[i] = strNorm(table[i]);
			listArea.add(new Area(stringTable[i]));
		}	
		// One extra slot so the sort can use indices 1..n.
		int[] Array = new int[n + 1];
        loadArray(Array);
		colorCodeMarker(0);
		calls = 0;
		partPrint = 0;
		quicksort(Array, 1, n, variables);
		displayArray(Array);
		linePrint(60, 80);
		colorCodeMarker(1);
		// Clears the call-stack line that PrintStack writes into slot 98.
		textDraw[98] = "";		
 		if (VizApplet.lang == 0) drawText(algorithmEnd, 120, 320, 2);
		else
			drawText(algorithmEnd, 137, 320, 2);
        // Reached only if nothing above throws.
        BrariTec.end = true;
	}
	catch (Exception e) {
	}
	}
}
