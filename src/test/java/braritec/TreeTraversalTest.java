/*
 * Runs the tree traversal module on ten fixed keys once for each of its three combo box choices,
 * and checks the values that the module draws on its result line.
 */
package braritec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TreeTraversalTest {

    /** The visited values in the order the module draws them on the result line. */
    private static String visited(ModulViz module) {
        StringBuilder line = new StringBuilder();
        // Reads ten slots 40 apart, from x 80 to 440, on the line at y 300. Texts are joined with
        // no separator, so any spacing comes from the texts themselves, and trim drops it at both
        // ends.
        for (int x = 80; x <= 440; x += 40) {
            for (int i = 0; i < module.m; i++) {
                if (module.textDraw[i] != null && module.yPos[i] == 300 && module.xPos[i] == x) {
                    line.append(module.textDraw[i]);
                }
            }
        }
        return line.toString().trim();
    }

    @Test
    public void walksTheTreeInEachOrder() throws Exception {
        VizApplet window = Gui.choose("treeTraversal", 1);
        Gui.manual("52", "7", "93", "18", "7", "64", "30", "85", "1", "46");
        // The keys are ordered as text, so the in-order line puts 64 before 7. Indexes 0, 1 and 2
        // give pre-order, in-order and post-order.
        String[] expected = { "52 18 1 30 46 7 7 64 93 85", "1 18 30 46 52 64 7 7 85 93", "1 46 30 18 64 7 85 93 7 52" };
        for (int order = 0; order < 3; order++) {
            // The lambda needs an effectively final copy of the loop counter.
            int index = order;
            Gui.onEdt(() -> VizApplet.customComboBox.setSelectedIndex(index));
            assertEquals(expected[order], visited(Gui.runToEnd()));
            Gui.stop();
        }
    }
}
