/*
 * Runs every module through the main window in English, as a user would. The sorts take ten typed
 * values and must end with them in ascending order, in number view and, for some, in histogram
 * view. MinMax and the matrix chain check the texts they draw. The stack and queue tests press the
 * f buttons and check slot positions, colours and error messages. After each test the module is
 * stopped.
 */
package braritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

/** Each module run from the main window, as a user runs it. */
public class ModulesTest {

    /**
     * Ten values, one per value field, with 7 appearing twice; sorted, they read 1 7 7 18 30 46 52
     * 64 85 93.
     */
    private static final String[] VALUES = { "52", "7", "93", "18", "7", "64", "30", "85", "1", "46" };

    /**
     * Stopping after each test means the next test starts from a stopped module.
     */
    @After
    public void stop() throws Exception {
        Gui.stop();
    }

    /** Runs a sort on the manual values and checks the row it ends with. */
    private static void sorts(String name, boolean histogram) throws Exception {
        // Language 1 is English, so the checked texts are the English ones.
        VizApplet window = Gui.choose(name, 1);
        Gui.manual(VALUES);
        Gui.click(histogram ? window.histogramButton : window.numbersButton);
        ModulViz module = Gui.runToEnd();
        // The regex drops leading zeros inside a value: "07" becomes "7", while "0" and "100" stay
        // as they are.
        assertEquals("1 7 7 18 30 46 52 64 85 93", Gui.row(module).replaceAll("\\b0+(\\d)", "$1"));
        assertTrue(Gui.draws(module, "Algorithm "));
    }

    @Test
    public void bubbleSort() throws Exception {
        sorts("bubblesort", false);
        sorts("bubblesort", true);
    }

    @Test
    public void insertionSort() throws Exception {
        sorts("insertsort", false);
    }

    @Test
    public void selectionSort() throws Exception {
        sorts("selectsort", false);
    }

    @Test
    public void shellSort() throws Exception {
        sorts("shellsort", false);
        sorts("shellsort", true);
    }

    @Test
    public void heapSort() throws Exception {
        sorts("heapsort", false);
    }

    @Test
    public void mergeSort() throws Exception {
        sorts("mergesort", false);
    }

    @Test
    public void quickSortRandomPivot() throws Exception {
        sorts("quicksort1", false);
    }

    @Test
    public void quickSortFirstPivot() throws Exception {
        sorts("quicksort2", false);
    }

    @Test
    public void radixSort() throws Exception {
        sorts("radixsort", false);
    }

    @Test
    public void minMax() throws Exception {
        Gui.choose("MinMax", 1);
        Gui.manual(VALUES);
        // The expected text includes three spaces before each label.
        assertTrue(Gui.draws(Gui.runToEnd(), "   Min: 1   Max: 93"));
    }

    @Test
    public void matrixChainOrder() throws Exception {
        VizApplet window = Gui.choose("chainmatrix", 1);
        // Three matrices, 10×20, 20×5 and 5×30, where "3" is the matrix count. The best order is
        // (A1A2)A3, costing 10·20·5 + 10·5·30 = 1000 + 1500 = 2500; A1(A2A3) would cost 3000 +
        // 6000 = 9000.
        Gui.manual("10", "20", "5", "30");
        Gui.onEdt(() -> VizApplet.input.setText("3"));
        assertTrue(Gui.draws(Gui.runToEnd(), "Minimal cost: 2500"));
        Gui.stop();

        // A count of 7 is outside the allowed 2 to 5, so only the error message appears and no
        // cost is drawn.
        Gui.onEdt(() -> VizApplet.input.setText("7"));
        Gui.click(window.startButton);
        // the module shows the message before it sets its text
        Gui.waitFor(() -> VizApplet.inputError.isVisible() && VizApplet.inputError.getText().contains("min. 2, max. 5"));
        assertFalse(Gui.draws(Gui.module(), "Minimal cost"));
    }

    /** Types the value and presses the button, then waits until the module shows the text. */
    private static void press(String value, AbstractButton button, String shown) throws Exception {
        Gui.onEdt(() -> VizApplet.input.setText(value));
        Gui.click(button);
        ModulViz module = Gui.module();
        // The wait also requires all three flags to be cleared, which shows the module has taken
        // the press.
        Gui.waitFor(() -> Gui.draws(module, shown) && !VizApplet.f1var && !VizApplet.f2var && !VizApplet.f3var);
    }

    @Test
    public void stack() throws Exception {
        VizApplet window = Gui.choose("stack", 1);
        Gui.click(window.startButton);
        press("5", VizApplet.f1Button, "5");
        press("7", VizApplet.f1Button, "7");
        press("9", VizApplet.f1Button, "9");
        ModulViz module = Gui.module();
        // After three pushes, Top is at y 160; after one pop it is at 180, so each element moves
        // it by 20.
        assertEquals(160, module.yPos[Gui.slot(module, "Top")]);

        Gui.click(VizApplet.f2Button);
        // A popped value is not removed from its slot; its colour turns to 0.
        Gui.waitFor(() -> module.textColor[Gui.slot(module, "9")] == 0);
        assertEquals(180, module.yPos[Gui.slot(module, "Top")]);

        // f3 empties the stack, after which both f2 and f3 are disabled.
        Gui.click(VizApplet.f3Button);
        Gui.waitFor(() -> module.textColor[Gui.slot(module, "5")] == 0 && module.textColor[Gui.slot(module, "7")] == 0);
        assertFalse(VizApplet.f2Button.isEnabled());
        assertFalse(VizApplet.f3Button.isEnabled());
    }

    @Test
    public void queue() throws Exception {
        VizApplet window = Gui.choose("queue", 1);
        Gui.click(window.startButton);
        press("5", VizApplet.f1Button, "5");
        press("7", VizApplet.f1Button, "7");
        ModulViz module = Gui.module();

        Gui.click(VizApplet.f2Button);
        Gui.waitFor(() -> Gui.slot(module, "5") < 0);
        // After 5 is dequeued, its slot disappears and 7 sits at x 110.
        assertEquals(110, module.xPos[Gui.slot(module, "7")]);

        // "7" is already drawn, so press returns as soon as the flags clear. The wait that follows
        // is for the error message, and the queue must be left unchanged.
        press("abc", VizApplet.f1Button, "7");
        // the module clears f1var before it shows the message
        Gui.waitFor(() -> VizApplet.inputError.isVisible() && VizApplet.inputError.getText().contains("Bad input, only 0-99 !!!"));
        assertEquals(110, module.xPos[Gui.slot(module, "7")]);
        assertEquals(-1, Gui.slot(module, "abc"));
    }
}
