/*
 * Drives the binary search tree module through the window that its first step opens: it types a
 * value, clicks a button, and checks the drawn tree and the status message. find walks the
 * component tree depth first, press fills the first text field and clicks a button on the event
 * thread, and message reads the label at the south of the content pane. Each press blocks until
 * the click is handled, so the next assertion sees its result.
 */
package braritec.binarySearchTree.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import braritec.VizApplet;

public class BinarySearchTreeImplTest {

    private JFrame window;

    private <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)
                    && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void press(String value, String button) throws Exception {
        // invokeAndWait runs the change on the event thread and returns only after the click has
        // been handled.
        SwingUtilities.invokeAndWait(() -> {
            find(window, JTextField.class, null).setText(value);
            find(window, AbstractButton.class, button).doClick();
        });
    }

    private String message() {
        Container content = window.getContentPane();
        // The status label is the component placed at BorderLayout.SOUTH.
        return ((JLabel) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getText();
    }

    @Test
    public void addsSearchesAndRemovesThroughItsWindow() throws Exception {
        // Language 1 gives the English button labels and messages that the test looks for.
        VizApplet.lang = 1;
        BinarySearchTreeImpl module = new BinarySearchTreeImpl();
        // the first step of the module opens its window
        for (int i = 0; i < 100 && window == null; i++) {
            // Each call advances the module by one step. The loop tries for about 5 s, scanning
            // the frames for the window title.
            module.continueAlgorithm();
            Thread.sleep(50);
            for (Frame frame : Frame.getFrames()) {
                if (frame.isShowing() && "Binary search tree".equals(frame.getTitle())) {
                    window = (JFrame) frame;
                }
            }
        }
        assertNotNull(window);
        BinaryTreePanel panel = find(window, BinaryTreePanel.class, null);

        press("50", "Add");
        press("30", "Add");
        press("70", "Add");
        assertEquals("50(30,70)", BinarySearchTreeTest.shape(panel.tree));

        press("30", "Search");
        assertEquals("Value 30 found.", message());
        press("99", "Search");
        assertEquals("Value 99 not found.", message());

        press("50", "Remove");
        // 50 has two children, so its in-order predecessor 30, a leaf, takes its place.
        assertEquals("30(,70)", BinarySearchTreeTest.shape(panel.tree));

        press("abc", "Add");
        // Non-numeric input gives a red error message and leaves the tree unchanged.
        assertTrue(message().contains("color:rgb(255,000,000)") && message().contains("Bad input, only 0-999"));
        assertEquals("30(,70)", BinarySearchTreeTest.shape(panel.tree));

        // keys compare as numbers, not as text
        press("9", "Add");
        // As numbers, 9 goes left of 30 and 100 goes right of 70. Compared as text, "100" would
        // fall left of "30".
        press("100", "Add");
        assertEquals("30(9,70(,100))", BinarySearchTreeTest.shape(panel.tree));
        press("abc", "Search");
        // Searching or removing a non-numeric value reports not found and changes nothing.
        assertEquals("Value abc not found.", message());
        press("abc", "Remove");
        assertEquals("30(9,70(,100))", BinarySearchTreeTest.shape(panel.tree));
    }
}
