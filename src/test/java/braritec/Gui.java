package braritec;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Drives the main window that VizApplet.main builds, as a user would. */
final class Gui {

    private static VizApplet applet;

    /** The window of this test JVM, started by main on first use. */
    static synchronized VizApplet window() throws Exception {
        if (applet == null) {
            VizApplet.main(new String[0]);
            for (Frame frame : Frame.getFrames()) {
                // main adds the applet as the first component of the content pane.
                if (frame instanceof JFrame && ((JFrame) frame).getContentPane().getComponent(0) instanceof VizApplet) {
                    applet = (VizApplet) ((JFrame) frame).getContentPane().getComponent(0);
                }
            }
            // A 1 ms step makes runs finish quickly.
            onEdt(() -> applet.speed.setValue(1));
        }
        return applet;
    }

    static void onEdt(Runnable action) throws Exception {
        // Blocks until the action has run on the event thread, so the test sees its effects. It
        // throws if called from that thread.
        SwingUtilities.invokeAndWait(action);
    }

    /** Chooses a module in the algorithm list, in the given language. */
    static VizApplet choose(String name, int language) throws Exception {
        VizApplet window = window();
        onEdt(() -> {
            (language == 0 ? window.skButton : window.enButton).doClick();
            window.algorithmList.setSelectedItem(name);
        });
        return window;
    }

    /** Sets manual input and types the values into the value fields. */
    static void manual(String... values) throws Exception {
        VizApplet window = window();
        JTextField[] fields = { VizApplet.inputString_1, VizApplet.inputString_2, VizApplet.inputString_3,
            VizApplet.inputString_4, VizApplet.inputString_5, VizApplet.inputString_6, VizApplet.inputString_7,
            VizApplet.inputString_8, VizApplet.inputString_9, VizApplet.inputString_10 };
        onEdt(() -> {
            // doClick fires the input choice listener, which shows the value fields. Only the
            // first values.length fields are overwritten and the rest keep earlier text. More than
            // ten values throw.
            window.manualButton.doClick();
            for (int i = 0; i < values.length; i++) {
                fields[i].setText(values[i]);
            }
        });
    }

    static void click(javax.swing.AbstractButton button) throws Exception {
        onEdt(button::doClick);
    }

    /** Presses Start and waits until the module sets BrariTec.end. */
    static ModulViz runToEnd() throws Exception {
        VizApplet window = window();
        click(window.startButton);
        // Start cleared end, so this waits for the new run.
        waitFor(() -> BrariTec.end);
        return module();
    }

    /** Presses Stop once the panels have drawn a frame: Stop clears their drawing. */
    static void stop() throws Exception {
        VizApplet window = window();
        VisualPanel visualization = window.brariTec.getVisualizationPanel();
        // Either the visualization is already paused, or both panels have a drawing for Stop to
        // clear.
        waitFor(() -> visualization.isPaused() || visualization.dbg != null && window.brariTec.getSourceCodePanel().dbg != null);
        click(window.stopButton);
    }

    static ModulViz module() throws Exception {
        return (ModulViz) window().brariTec.getCurrentAlgorithm();
    }

    /** The row of values that the module draws. */
    static String row(ModulViz module) {
        StringBuilder row = new StringBuilder();
        for (Area area : module.listArea) {
            row.append(row.length() == 0 ? "" : " ").append(area.getArea());
        }
        return row.toString();
    }

    /** The first text slot that holds exactly this text, or -1. */
    static int slot(ModulViz module, String text) {
        // Only the first m slots count here, while draws scans all of textDraw and matches
        // substrings.
        for (int i = 0; i < module.m; i++) {
            if (text.equals(module.textDraw[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the module draws the text. */
    static boolean draws(ModulViz module, String text) {
        for (String drawn : module.textDraw) {
            if (drawn != null && drawn.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 60 s. The final assert fails the test instead of letting it
        // hang.
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private Gui() {
    }
}
