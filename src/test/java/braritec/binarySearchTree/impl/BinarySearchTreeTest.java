/*
 * Tests BinarySearchTree with String keys directly: where equal keys go, contains, and removal in
 * every case from a node with two children down to an empty tree. shape writes a tree as text and
 * is also used by the window test in this package.
 */
package braritec.binarySearchTree.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import braritec.binarySearchTree.BinaryTreeNode;

public class BinarySearchTreeTest {

    /** The tree as data(left,right), e.g. 5(3,8); an empty tree gives "". */
    static String shape(BinaryTreeNode<?> node) {
        if (node == null) {
            return "";
        }
        // A leaf prints bare. A node with one child keeps the empty slot, so "5(3(,5),)" means
        // that 3 has only a right child and the root has no right child.
        if (node.getLeft() == null && node.getRight() == null) {
            return String.valueOf(node.getData());
        }
        return node.getData() + "(" + shape(node.getLeft()) + "," + shape(node.getRight()) + ")";
    }

    private static BinarySearchTree<String> tree(String... keys) {
        BinarySearchTree<String> tree = new BinarySearchTree<String>();
        for (String key : keys) {
            tree.add(key);
        }
        return tree;
    }

    @Test
    public void equalKeysGoLeftAndAreFound() {
        BinarySearchTree<String> tree = tree("5", "3", "5");

        // The second 5 is not less than the root, so it goes left, then right of 3.
        assertEquals("5(3(,5),)", shape(tree.getRoot()));
        assertTrue(tree.contains("5"));
        assertFalse(tree.contains("4"));
    }

    @Test
    public void removeKeepsTheOrder() {
        BinarySearchTree<String> tree = tree("5", "3", "8", "5");

        // Removing a key that is not there leaves the tree as it was.
        tree.remove("9");
        assertEquals("5(3(,5),8)", shape(tree.getRoot()));
        // two children: the in-order predecessor, here the equal key, takes the node's place
        tree.remove("5");
        assertEquals("5(3,8)", shape(tree.getRoot()));
        // The root 5 still has two children, so its predecessor 3 moves up and leaves 3(,8).
        tree.remove("5");
        assertEquals("3(,8)", shape(tree.getRoot()));
        // 3 has only a right child, which takes its place. Removing the last key leaves a null
        // root, and the next add makes a new root.
        tree.remove("3");
        assertEquals("8", shape(tree.getRoot()));
        tree.remove("8");
        assertEquals("", shape(tree.getRoot()));
        tree.add("4");
        assertEquals("4", shape(tree.getRoot()));
    }
}
