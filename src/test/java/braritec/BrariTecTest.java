package braritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Objects;

import org.junit.Test;

import braritec.bubblesort.impl.BubbleSortImpl;
import braritec.queue.impl.QueueImpl;

public class BrariTecTest {

    @Test
    public void loadsEveryModuleFromPluginsAndChangesAlgorithm() {
        BrariTec brariTec = new BrariTec();

        String[] names = Arrays.stream(brariTec.alg).filter(Objects::nonNull).sorted().toArray(String[]::new);
        assertEquals(Arrays.asList("MinMax", "binarySearchTree", "bubblesort", "chainmatrix", "heapsort", "insertsort",
            "mergesort", "queue", "quicksort1", "quicksort2", "radixsort", "selectsort", "shellsort", "stack",
            "treeTraversal"), Arrays.asList(names));
        assertTrue(brariTec.getCurrentAlgorithm() instanceof BubbleSortImpl);

        brariTec.changeAlgorithm("queue");
        assertTrue(brariTec.getCurrentAlgorithm() instanceof QueueImpl);
        assertEquals(0, VizApplet.test4);
    }
}
