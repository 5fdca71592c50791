/*
 * Animates a string stack that holds at most eight entries. The constructor starts a thread that
 * repeatedly calls startExecution under this object's lock, while solution reacts to three
 * VizApplet flags: f1var pushes, f2var pops and f3var clears. Each flag triggers one operation and
 * is then reset. The entry at index k is drawn at y = 200 - k * 20, with a Top label beside the
 * highest entry, and colour 0 redraws a text to erase it.
 */
package braritec.stack.impl;

import java.util.Stack;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.VizApplet;
import braritec.stack.StackAlg;

@PluginImplementation
public class StackImpl extends ModulViz implements StackAlg, Runnable {

    private Thread sort;
    public String algorithmEnd;
    public String inputLang;
    public String pushLang;
    public String popLang;
    public String clearStackLang;
    public int buttonActivated;
    public String stackString = null;
    /**
     * Holds the pushed strings. Index 0 is the bottom entry, and the top entry's index is size -
     * 1.
     */
    private Stack<String> st;
    private String isEmptyLang;
    private String isFullLang;
    /** Number of slots the stack box holds. */
    int i = 1, limit = 8;

    public StackImpl() {
		sort = new Thread(this);
		sort.start();
		pseudoCode();
		VizApplet.moduleType = 0;
		VizApplet.f1var = false;
		st = new Stack<String>();
		VizApplet.enableSelectView = 0;        
    }

    public void run() {
		while (run) {
			synchronized (this) {
				startExecution();
			}
		}
    }

	/**
	 * Index 0 of this list is the STACK-EMPTY line, 4 is PUSH and 7 is POP, which are the numbers
	 * solution passes to colorCodeMarker.
	 */
	public void pseudoCode() {
		listSourceCode.add(new ModulCode("STACK-EMPTY(S)"));
		listSourceCode.add(new ModulCode("   if top[S] = 0"));
		listSourceCode.add(new ModulCode("       return true"));
		listSourceCode.add(new ModulCode("   else return false"));
		listSourceCode.add(new ModulCode("PUSH(S, x)"));
		listSourceCode.add(new ModulCode("   top[S] <- top[S] + 1"));
		listSourceCode.add(new ModulCode("   S[top[S]] <- x"));
		listSourceCode.add(new ModulCode("POP(S)"));
		listSourceCode.add(new ModulCode("   if STACK-EMPTY(S)"));
		listSourceCode.add(new ModulCode("      then error ”Stack is empty !”"));
		listSourceCode.add(new ModulCode("   else top[S] <- top[S] – 1"));
		listSourceCode.add(new ModulCode("   return S[top[S] + 1]"));
	}

	public void solution() {

		rectangle(10, 10, 300, 300, 0);  
		drawText(isEmptyLang, 40, 40, 0);

		// Language 0 selects the Slovak texts and 1 the English ones. Any other value leaves the
		// messages and button labels unchanged.
		switch (VizApplet.lang) {
		case 0:
			algorithmEnd = "Algoritmus bol ukončený, stlač pauzu alebo zastaviť !";
			isEmptyLang = "Zásobník je prázdny !";
			isFullLang = "Zásobník je plný !";
			VizApplet.f1ButtonLang = "Vlož";
			VizApplet.f2ButtonLang = "Vyber";
			VizApplet.f3ButtonLang = "Zmaž";
			break;
		case 1:
			algorithmEnd = "Algorithm ended, press pause or stop !";
			isFullLang = "Stack is full !";
			isEmptyLang = "Stack is Empty !";
			VizApplet.f1ButtonLang = "Push";
			VizApplet.f2ButtonLang = "Pop";
			VizApplet.f3ButtonLang = "Clear";
			break;
		}
        
		VizApplet.f1Button.setText(VizApplet.f1ButtonLang);
		VizApplet.f2Button.setText(VizApplet.f2ButtonLang);
		VizApplet.f3Button.setText(VizApplet.f3ButtonLang);

		VizApplet.textSk = "Zásobník patrí medzi elementárne dátové štruktúry. Základné operácie "
			+ "pre vkladanie a výber nazývame PUSH a POP. Pre zásobníky platí, že posledný"
			+ " vložený prvok je prvý odobraný.";
		VizApplet.textEn = "Stacks are elementary data structures. The basic operations INSERT and"
			+ " DELETE are called PUSH and POP. In stacks, the most recently inserted element "
			+ "is deleted = last-in, first-out (LIFO).";

		try {
			// Pop and clear stay disabled while the stack is empty, and the push branch enables
			// them again.
			if (st.size() == 0) {
				VizApplet.f2Button.setEnabled(false);
				VizApplet.f3Button.setEnabled(false);
			}
			
			rectangle(180, 45, 60, 160, 7);
			areaRestore();

			if (st.size() == 0) {
				drawText(isEmptyLang, 40, 40, 7);
			}

			if (VizApplet.f1var) {
				System.out.println(st.size());
				// The size before the push is the index the new entry takes. On an empty stack it
				// is drawn at y = 200, and on the third push at y = 160.
				int slot = st.size();
				drawText(isEmptyLang, 40, 40, 0);
				VizApplet.f2Button.setEnabled(true);
				VizApplet.f3Button.setEnabled(true);
				// Clearing the flag here means one set flag gives exactly one push, even though
				// solution runs again and again.
				VizApplet.f1var = false;
				stackString = VizApplet.input.getText();
				colorCodeMarker(4);
				pause();
				st.push(stackString);
				drawText(st.peek(), 200, 200 - (slot * 20), 2);
				drawText("Top", 250, 200 - (slot * 20), 4);

				// The eighth entry sits at y = 60. Push is then disabled and the full message
				// shown until a pop or clear enables push again.
				if (st.size() == limit) {
					VizApplet.f1Button.setEnabled(false);
					drawText(isFullLang, 300, 40, 7);
				}
			}
			
			if (VizApplet.f2var) {
				VizApplet.f2var = false;
				drawText(isFullLang, 300, 40, 0);
				VizApplet.f1Button.setEnabled(true);
				String popped = st.peek();
				colorCodeMarker(7);
				pause();
				st.pop();
				// After the pop, size equals the popped entry's index, so its label is erased
				// where it was drawn. With three entries, y = 160 is erased and Top moves to index
				// 1 at y = 180.
				int size = st.size();
				drawText(popped, 200, 200 - (size * 20), 0);
				drawText("Top", 250, 200 - ((size - 1) * 20), 4);
				System.out.println("jeden je caran: " + size);

				if (st.size() == 0) {
					VizApplet.f2Button.setEnabled(false);
					VizApplet.f3Button.setEnabled(false);
					drawText(isEmptyLang, 40, 40, 7);
					// When the last entry is popped, size is 0, so Top was just drawn at index -1
					// (y = 220), and it is erased here.
					drawText("Top", 250, 200 - ((size - 1) * 20), 0);
					System.out.println("jeden je baran: " + size);
				}
			}

			if (VizApplet.f3var) {
				VizApplet.f3var = false;
				VizApplet.f1Button.setEnabled(true);
				VizApplet.f2Button.setEnabled(false);
				VizApplet.f3Button.setEnabled(false);
				drawText(isFullLang, 300, 40, 0);
				// k is read before any pop. The loop pops only after each erase, so peek always
				// gives the entry drawn at index j.
				int k = st.size();
				colorCodeMarker(0);
				pause();
				// Erases the Top label where it is drawn, beside the top element at slot k - 1.
				drawText("Top", 250, 200 - ((k - 1) * 20), 0);
				// element at index j was drawn at 200 - j * 20
				for (int j = k - 1; j >= 0; j--) {
					drawText(st.peek(), 200, 200 - (j * 20), 0);
					st.pop();
				}
			}
		}
		catch (Exception e) {
		}
	}
}
