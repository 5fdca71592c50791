/*
 * Drives the VizApplet window through the Gui helpers and checks playback, language, random input,
 * the view switch, the binary search tree's own window and the description text. The @After method
 * stops the running module after each test, so no run carries into the next one. state() turns
 * what a module shows into one string, so a pause or a step can be detected by comparing two
 * snapshots.
 */
package braritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Robot;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class VizAppletTest {

    private static final String[] VALUES = { "52", "7", "93", "18", "7", "64", "30", "85", "1", "46" };
    /**
     * The values sorted as numbers (7 before 18), with the duplicate 7 kept.
     */
    private static final String SORTED = "1 7 7 18 30 46 52 64 85 93";

    /** What the module shows: its row, its texts and the highlighted line. */
    private static String state(ModulViz module) {
        // The row, each drawn text and one character per source line ('*' for the marked line), so
        // a change in any of them changes the string.
        StringBuilder state = new StringBuilder(Gui.row(module)).append(Arrays.toString(module.textDraw));
        for (ModulCode line : module.listSourceCode) {
            state.append(line.isMarker() ? '*' : '.');
        }
        return state.toString();
    }

    @After
    public void stop() throws Exception {
        Gui.stop();
    }

    @Test
    public void playback() throws Exception {
        VizApplet window = Gui.choose("bubblesort", 1);
        Gui.manual(VALUES);
        Gui.onEdt(() -> window.speed.setValue(20));
        Gui.click(window.startButton);
        ModulViz module = Gui.module();
        // Waits until all ten values are in the module's list, so the pause lands on a sort that
        // is already running.
        Gui.waitFor(() -> module.listArea.size() == 10);

        Gui.click(window.pauseButton);
        // The first sleep lets a step that is already under way finish. Then 300 ms with no change
        // shows that the pause holds.
        Thread.sleep(200);
        String paused = state(module);
        Thread.sleep(300);
        assertEquals(paused, state(module));

        Gui.click(window.stepButton);
        // A step while paused must change what is shown. waitFor polls instead of sleeping for a
        // fixed time.
        Gui.waitFor(() -> !paused.equals(state(module)));

        Gui.onEdt(() -> window.speed.setValue(1));
        assertEquals(SORTED, Gui.row(Gui.runToEnd()));

        Gui.stop();
        // After stop the panel reports paused. Editing only the first field and starting again
        // shows a fresh, unsorted row: 5 followed by the rest of VALUES.
        assertTrue(window.brariTec.getVisualizationPanel().isPaused());
        Gui.onEdt(() -> VizApplet.inputString_1.setText("5"));
        Gui.click(window.startButton);
        Gui.waitFor(() -> Gui.row(module).startsWith("5 7 93"));
    }

    @Test
    public void language() throws Exception {
        VizApplet window = Gui.choose("stack", 0);
        // Chosen with 0, the labels are Slovak. The English button relabels them, and after start
        // the module's own button reads Push, which may be set later, hence waitFor.
        assertEquals("Štart", window.startButton.getText());
        assertEquals("Zastaviť", window.stopButton.getText());

        Gui.click(window.enButton);
        assertEquals("Start", window.startButton.getText());
        assertEquals("Stop", window.stopButton.getText());
        Gui.click(window.startButton);
        Gui.waitFor(() -> "Push".equals(VizApplet.f1Button.getText()));
    }

    @Test
    public void randomInput() throws Exception {
        VizApplet window = Gui.choose("bubblesort", 1);
        Gui.click(window.randomButton);
        Gui.manual(VALUES);
        new Robot().waitForIdle();
        // shown at once, in a row that has been laid out again
        for (JTextField field : new JTextField[] { VizApplet.inputString_1, VizApplet.inputString_10 }) {
            // After random then manual input, both ends of the row must be showing, have a width
            // and sit in a validated parent.
            assertTrue(field.isShowing() && field.getWidth() > 0 && field.getParent().isValid());
        }

        Gui.click(window.randomButton);
        new Robot().waitForIdle();
        // A second click on random hides the fields again.
        assertFalse(VizApplet.inputString_1.isShowing() || VizApplet.inputString_10.isShowing());
        int previous = 0;
        for (Area area : Gui.runToEnd().listArea) {
            int value = Integer.parseInt(area.getArea());
            // previous starts at 0, so Math.max gives the first value a floor of 1. After that,
            // each value must be at least the one before it and at most 100.
            assertTrue(value >= Math.max(previous, 1) && value <= 100);
            previous = value;
        }
    }

    @Test
    public void view() throws Exception {
        VizApplet window = Gui.choose("bubblesort", 1);
        assertTrue(window.histogramButton.isVisible());
        Gui.click(window.histogramButton);
        // The histogram click sets zobrazenie to 1. Choosing mergesort hides the button and resets
        // it to 0.
        assertEquals(1, VizApplet.zobrazenie);

        Gui.choose("mergesort", 1);
        assertFalse(window.histogramButton.isVisible());
        assertEquals(0, VizApplet.zobrazenie);
    }

    @Test
    public void ownWindow() throws Exception {
        VizApplet window = Gui.choose("binarySearchTree", 1);
        // This module hides the shared input fields and uses a window of its own.
        assertFalse(VizApplet.input.isVisible());
        // the module's worker may still be on its way to wait for the first step
        for (int i = 0; i < 100 && bstWindow() == null; i++) {
            // Clicks start up to 100 times, 50 ms apart, until that window shows.
            Gui.click(window.startButton);
            Thread.sleep(50);
        }
        // Reaches the text field through the frame's layout: the first child of the content pane,
        // its first child, then its second component.
        JTextField value = (JTextField) ((Container) ((Container) bstWindow().getContentPane().getComponent(0))
            .getComponent(0)).getComponent(1);
        Gui.onEdt(() -> value.setText("42"));
        // Waits, then checks that nothing has rewritten the typed value.
        Thread.sleep(300);
        assertEquals("42", value.getText());

        Gui.stop();
        // Stop must close the module's window.
        Gui.waitFor(() -> bstWindow() == null);
    }

    /**
     * Returns the first showing frame with that title, or null when there is none.
     */
    private static JFrame bstWindow() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && "Binary search tree".equals(frame.getTitle())) {
                return (JFrame) frame;
            }
        }
        return null;
    }

    @Test
    public void description() throws Exception {
        VizApplet window = Gui.choose("insertsort", 1);
        Gui.manual(VALUES);
        Gui.runToEnd();

        Gui.click(window.descriptionButton);
        // Chosen with 1, the description is the English text, textEn, and not textSk.
        assertTrue(window.description.getText().contains("Insert sort is a simple"));
        assertEquals(VizApplet.textEn, window.description.getText());
        assertNotEquals(VizApplet.textSk, window.description.getText());
    }
}
