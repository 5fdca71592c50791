/*
 * Tests BrariTec without the window. It must find every module in the plugins directory, start
 * with bubblesort and switch to another module by name. It must also stay paused when stopped
 * right after resuming. Each panel may run at most one animator thread, however often start and
 * stop are called.
 */
package braritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import org.junit.Test;

import braritec.bubblesort.impl.BubbleSortImpl;
import braritec.queue.impl.QueueImpl;

public class BrariTecTest {

    @Test
    public void loadsEveryModuleFromPluginsAndChangesAlgorithm() {
        BrariTec brariTec = new BrariTec();

        // Nulls are removed and the names sorted, so the order of the directory listing does not
        // matter.
        String[] names = Arrays.stream(brariTec.alg).filter(Objects::nonNull).sorted().toArray(String[]::new);
        assertEquals(Arrays.asList("MinMax", "binarySearchTree", "bubblesort", "chainmatrix", "heapsort", "insertsort",
            "mergesort", "queue", "quicksort1", "quicksort2", "radixsort", "selectsort", "shellsort", "stack",
            "treeTraversal"), Arrays.asList(names));
        assertTrue(brariTec.getCurrentAlgorithm() instanceof BubbleSortImpl);

        brariTec.changeAlgorithm("queue");
        assertTrue(brariTec.getCurrentAlgorithm() instanceof QueueImpl);
        // The queue module is a data structure, so the selected type becomes 0.
        assertEquals(0, VizApplet.selectedModuleType);
    }

    @Test
    public void listsAPluginsDirectoryOfMoreThanTwentyEntries() throws Exception {
        // Eight extra files enlarge the plugins directory. The last one, extra7, must still appear
        // in alg, so the listing is read in full. The finally block deletes the files even if an
        // assertion fails.
        File[] extra = new File[8];
        try {
            for (int i = 0; i < extra.length; i++) {
                extra[i] = new File("plugins", "extra" + i + ".txt");
                extra[i].createNewFile();
            }
            BrariTec brariTec = new BrariTec();
            assertTrue(Arrays.asList(brariTec.alg).containsAll(Arrays.asList("bubblesort", "extra7")));
        } finally {
            for (File file : extra) {
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    @Test
    public void stopsBeforeThePanelsHaveDrawnAFrame() {
        BrariTec brariTec = new BrariTec();
        brariTec.getVisualizationPanel().resumeVisual();
        brariTec.getSourceCodePanel().resumeVisual();
        // The stop comes before either panel has drawn anything, and the panel must still end up
        // paused.
        brariTec.algorithmStopExecution();
        assertTrue(brariTec.getVisualizationPanel().isPaused());
    }

    /**
     * Counts live threads whose stack has a run frame in the given panel class.
     */
    private static long animators(Class<?> panel) {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
            .anyMatch(frame -> frame.getClassName().equals(panel.getName()) && frame.getMethodName().equals("run")))
            .count();
    }

    @Test
    public void panelsRunOneAnimatorWhenStartedAgain() throws Exception {
        // The counts are taken first, because animators from earlier tests may still be alive.
        // Starting twice and then stopping and starting again must leave exactly one new thread
        // per panel after a second.
        long visualBefore = animators(VisualPanel.class), codeBefore = animators(CodePanel.class);
        VisualPanel visual = new VisualPanel();
        CodePanel code = new CodePanel();
        visual.pauseVisual();
        code.pauseVisual();
        visual.startVisual();
        visual.startVisual();
        code.startVisual();
        code.startVisual();
        visual.stopVisual();
        visual.startVisual();
        code.stopVisual();
        code.startVisual();
        Thread.sleep(1000);
        assertEquals(visualBefore + 1, animators(VisualPanel.class));
        assertEquals(codeBefore + 1, animators(CodePanel.class));
        visual.stopVisual();
        code.stopVisual();
    }
}
