package braritec.treeTraversal.impl;

/**
 * Binárny vyhľadávací strom, ktorý nesie každý modul a prechádza modul prechodov stromom.
 * Prvky sú usporiadané podľa compareTo, reťazce teda ako text ("10" pred "9").
 */
public class BinaryTree<E extends Comparable<E>> {

    /** Koreň stromu. */
    protected TreeNode<E> root;

    /**
     * Vloží prvok, rovnaký alebo menší ide doľava, väčší doprava.
     * @param element vkladaný prvok
     */
    public void insert(E element) {
        // Recursion depth equals the tree height. Sorted input builds a chain, so depth grows with
        // the number of elements.
        root = insert(root, element);
    }

    private TreeNode<E> insert(TreeNode<E> node, E element) {
        if (node == null) {
            return new TreeNode<E>(element);
        }
        if (element.compareTo(node.element) <= 0) {
            node.left = insert(node.left, element);
        } else {
            node.right = insert(node.right, element);
        }
        // Returning the same node keeps the parent's link as it was; only a null link is replaced
        // by the new leaf.
        return node;
    }

    /** Vymaže celý strom. */
    public void deleteAll() {
        // All nodes are dropped at once; the next insert starts a new tree.
        root = null;
    }

    public TreeNode<E> getRoot() {
        return root;
    }

    /** Uzol stromu; pozíciu mu nastaví kreslenie stromu. */
    public static class TreeNode<E> {
        public E element;
        public TreeNode<E> left;
        public TreeNode<E> right;
        /**
         * Stay 0 until drawing sets them.
         */
        private int nodeXPos;
        private int nodeYPos;

        public TreeNode(E element) {
            this.element = element;
        }

        public int getNodeXPos() {
            return nodeXPos;
        }

        public void setNodeXPos(int nodeXPos) {
            this.nodeXPos = nodeXPos;
        }

        public int getNodeYPos() {
            return nodeYPos;
        }

        public void setNodeYPos(int nodeYPos) {
            this.nodeYPos = nodeYPos;
        }
    }
}
