package braritec.shellsort.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.shellsort.ShellSort;

/**
 * Shell sort je kvadraticky triediaci algoritmus podobny insertion sortu. Aj ked ma tiez zlozitost O(n^2) tak je z algoritmov
 * tejto triedy najvykonnejsi.  Bezny insertion sort si uchovava zoznam uz zoradenych prvkov. V kazdom svojom kroku zaradi do 
 * zoznamu prvok, ktory s tymto zoznamom priamo susedi. Shell sort funguje podobne. Zakladnym rozdielom vsak je, ze Shell 
 * sort vyuziva tzv. znizujuci sa prirastok. To znamena, ze algoritmus neradi prvky, ktore su priamo vedla seba, ale prvky,
 * medzi ktorymi je urcita medzera. V kazdom kroku je potom medzera medzi prvkami zmensena. V okamihu ked sa velkost medzery 
 * znizi na 1 dojde k zoradeniu susednych prvkov.
 * */

@PluginImplementation
public class ShellSortImpl extends ModulViz implements ShellSort, Runnable {

    /**
     * Created at field initialisation so the constructor can start it before pseudoCode has filled
     * the listing.
     */
    private Thread sort = new Thread(this);
	private String algorithmEnd;

    public ShellSortImpl() {
		sort.start();
		pseudoCode();
		VizApplet.moduleType = 1;
		VizApplet.enableSelectView = 1;
    }
  
    /**
     * Loops while run is set; the lock on this serialises each startExecution call with other
     * synchronized users of this instance.
     */
    public void run() {
		while (run) {
			synchronized (this) {
				startExecution();
			}
		}
    }

	@Override
	public void pseudoCode() {
		listSourceCode.add(new ModulCode("for (int inc = n / 2;"));
		listSourceCode.add(new ModulCode("  inc > 0; inc = (inc == 2 ? 1"));
		// Gap sequence divides by 2.2 and rounds, with 2 forced to 1 so the last pass is a plain
		// insertion sort. For n = 10 the gaps are 5, 2, 1.
		listSourceCode.add(new ModulCode("    : (int) Math.round(inc / 2.2))) {"));
		listSourceCode.add(new ModulCode("  for (int i = inc; i < n; i++) {"));
		listSourceCode.add(new ModulCode("    int temp = x[i];"));
		listSourceCode.add(new ModulCode("    for (int j = i; j >= inc"));
		// && is sign for logical and
		listSourceCode.add(new ModulCode("     && x[j - inc] > temp; j -= inc) {"));
		listSourceCode.add(new ModulCode("        x[j] = x[j - inc];"));
		listSourceCode.add(new ModulCode("        x[j - inc] = temp;"));
		listSourceCode.add(new ModulCode("    }"));
		listSourceCode.add(new ModulCode("  }"));
		listSourceCode.add(new ModulCode("}"));
	}

	/**
	 * Runs one whole sort and signals completion through BrariTec.end; any exception stops the
	 * animation silently.
	 */
	public void solution() {
		VizApplet.textSk = "Shell sort je kvadratický triediaci algoritmus podobný " +
		"insertion sortu. " + "Aj keď má tiež zložitosť O(n^2) tak je z algoritmov tejto " +
		"triedy najvýkonnejší. Bežný insertion sort si uchováva zoznam už zoradených " +
		"prvkov. V každom svojom kroku zaradí do zoznamu prvok, ktorý s týmto " +
		"zoznamom priamo susedí. Shell sort funguje podobne. Základným rozdielom " +
		"však je, že Shell sort využíva tzv. znižujúci sa prírastok. To znamená, " +
		"že algoritmus neradí prvky, ktoré sú priamo vedľa seba, ale prvky, medzi " +
		"ktorými je určitá medzera. V každom kroku je potom medzera medzi prvkami " +
		"zmenšená. V okamihu keď sa veľkosť medzery zníži na 1 dôjde k zoradeniu " +
		"susedných prvkov.";

		VizApplet.textEn = "Shell sort is an unstable quadratic sorting algorithm, which can " +
		"be seen as a generalization of insertion sort. Althrought is has an O(n^2) " +
		"asymptotic complexity, it is the most efficient algorithm of this class. An " +
		"ordinary insertion sort maintains a list of already sorted elements. Than it " +
		"picks the element next to the list and places it at the correct position " +
		"within the list. Shell sort operates analogously. The main difference is, that " +
		"Shell sort uses so called diminishing increment. It means that in every step " +
		"only elements at some distance are compared. This approach ensures that " +
		"elements with high and low value are moved to the appropriate side of the array very quickly. In every iteration the gap between the compared elements is reduced.";

		// Only lang 0 and 1 set algorithmEnd; another value leaves it null or at its earlier text.
		switch (VizApplet.lang) {
		case 0:
			algorithmEnd = "Algoritmus bol ukončený, stlač pauzu alebo zastaviť !";
			break;
		case 1:
			algorithmEnd = "Algorithm ended, press pause or stop !";
			break;
		}

		//Shell sort

		try {
			areaRestore();
			
			rectangleClear(10, 10, 320, 320);
			loadArea(60, 120);

			int temp;

			// The gap starts at half the number of loaded elements; with fewer than two elements
			// the outer loop never runs.
			for (int increment = listArea.size() / 2; increment > 0; increment = (increment == 2 ? 1
					: (int) Math.round(increment / 2.2))) {
				colorCodeMarker(0);
				colorCodeMarker(1);
				colorCodeMarker(2);
				for (int i = increment; i < listArea.size(); i++) {
					// Highlights the pair compared at the current gap before the shift loop
					// starts.
					colorMarker(i - increment, i, 2, 55, 93);
					colorCodeMarker(3);
					temp = table[i];
					colorCodeMarker(4);
					// Shifts larger elements right by one gap until the slot for temp is found,
					// swapping each step so the drawn array stays complete.
					for (int j = i; j >= increment
						&& table[j - increment] > temp; j -= increment) {
						colorMarker(j - increment, i, 1, 55, 93);
						colorCodeMarker(5);
						colorCodeMarker(6);
						table[j] = table[j - increment];
						// stringTable mirrors table so the redraw shows the same values the sort
						// is moving.
						stringTable[j] = stringTable[j - increment];
						colorCodeMarker(7);
						table[j - increment] = temp;
						stringTable[j - increment] = Integer.toString(temp);
						colorCodeMarker(8);
						// Redraws after every swap, so each move is shown as its own frame.
						linePrint(60, 120);
					}
				}
			}

			drawText(algorithmEnd, 40, 320, 2);
			BrariTec.end = true;
		}
		catch (Exception e) {
		}
	}
}
