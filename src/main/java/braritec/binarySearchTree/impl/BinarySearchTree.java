package braritec.binarySearchTree.impl;

import braritec.binarySearchTree.BinaryTreeNode;

/**
 * Binárny vyhľadávací strom podľa pseudokódu modulu: kľúč menší alebo rovný kľúču uzla ide
 * doľava, väčší doprava.
 */
public class BinarySearchTree<E extends Comparable<E>> {

    private BinaryTreeNode<E> root;

    public BinaryTreeNode<E> getRoot() {
        return root;
    }

    /**
     * Insert(root, k).
     * @param data vkladaný kľúč
     */
    public void add(E data) {
        BinaryTreeNode<E> node = new BinaryTreeNodeImpl<E>(data);
        if (root == null) {
            root = node;
            return;
        }
        BinaryTreeNode<E> current = root;
        while (true) {
            // Equal keys go left, so duplicates sit in the left subtree of the first copy.
            if (data.compareTo(current.getData()) <= 0) {
                if (current.getLeft() == null) {
                    current.setLeft(node);
                    return;
                }
                current = current.getLeft();
            } else {
                if (current.getRight() == null) {
                    current.setRight(node);
                    return;
                }
                current = current.getRight();
            }
        }
    }

    /**
     * Search(root, k).
     * @param data hľadaný kľúč
     * @return uzol s rovnakým kľúčom alebo null
     */
    private BinaryTreeNode<E> search(E data) {
        BinaryTreeNode<E> node = root;
        while (node != null) {
            int compare = data.compareTo(node.getData());
            // Stops at the first equal key on the path, which is the highest copy of a duplicate.
            if (compare == 0) {
                return node;
            }
            node = compare < 0 ? node.getLeft() : node.getRight();
        }
        return null;
    }

    public boolean contains(E data) {
        return search(data) != null;
    }

    /**
     * Zmaže jeden uzol s daným kľúčom; uzol s dvoma potomkami nahradí jeho predchodca v poradí
     * inorder, takže rovnaké kľúče ostanú vľavo.
     * @param data mazaný kľúč
     */
    public void remove(E data) {
        BinaryTreeNode<E> node = search(data);
        if (node == null) {
            return;
        }
        if (node.getLeft() != null && node.getRight() != null) {
            // The predecessor is the rightmost node of the left subtree and has no right child.
            // Its key moves up and that node is unlinked instead. Example: deleting 50 whose left
            // subtree ends in 40 leaves 40 in its place.
            BinaryTreeNode<E> predecessor = node.getLeft();
            while (predecessor.getRight() != null) {
                predecessor = predecessor.getRight();
            }
            node.setData(predecessor.getData());
            node = predecessor;
        }
        // From here node has at most one child.
        BinaryTreeNode<E> child = node.getLeft() != null ? node.getLeft() : node.getRight();
        BinaryTreeNode<E> parent = node.getParent();
        if (child != null) {
            // Detaching clears the child's parent, which matters when it becomes the root. setLeft
            // and setRight set the parent again otherwise.
            child.removeFromParent();
        }
        if (parent == null) {
            root = child;
        } else if (parent.getLeft() == node) {
            parent.setLeft(child);
        } else {
            parent.setRight(child);
        }
    }
}
