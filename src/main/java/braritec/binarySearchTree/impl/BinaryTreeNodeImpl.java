/*
 * Holds a value together with its parent and two child links. setLeft and setRight also set the
 * child's parent link, and removeFromParent cuts the link from both sides. The three traversals
 * call the visitor recursively, in preorder, inorder or postorder.
 */
package braritec.binarySearchTree.impl;

import braritec.binarySearchTree.BinaryTreeNode;

/**
 * Uzol binárneho vyhľadávacieho stromu.
 */
public class BinaryTreeNodeImpl<E> implements BinaryTreeNode<E> {

    private E data;
    private BinaryTreeNodeImpl<E> parent;
    private BinaryTreeNodeImpl<E> left;
    private BinaryTreeNodeImpl<E> right;

    public BinaryTreeNodeImpl(E data) {
        this.data = data;
    }

    @Override
    public E getData() {
        return data;
    }

    @Override
    public void setData(E data) {
        this.data = data;
    }

    @Override
    public BinaryTreeNode<E> getParent() {
        return parent;
    }

    @Override
    public BinaryTreeNode<E> getLeft() {
        return left;
    }

    @Override
    public void setLeft(BinaryTreeNode<E> left) {
        // The cast needs a BinaryTreeNodeImpl; any other node type throws a ClassCastException.
        // Passing null only clears the link.
        this.left = (BinaryTreeNodeImpl<E>) left;
        if (left != null) {
            this.left.parent = this;
        }
    }

    @Override
    public BinaryTreeNode<E> getRight() {
        return right;
    }

    @Override
    public void setRight(BinaryTreeNode<E> right) {
        this.right = (BinaryTreeNodeImpl<E>) right;
        if (right != null) {
            this.right.parent = this;
        }
    }

    @Override
    public void removeFromParent() {
        // A root node has no parent, and then nothing changes. Otherwise the parent's matching
        // child link is cleared and then this node's parent link; this node's own children stay
        // attached.
        if (getParent() != null) {
            if (parent.left == this) {
                parent.left = null;
            } else {
                parent.right = null;
            }
            parent = null;
        }
    }

    /**
     * Recursion depth equals the height of the subtree.
     */
    @Override
    public void traversePreorder(Visitor v) {
        v.visit(this);
        if (left != null) {
            left.traversePreorder(v);
        }
        if (right != null) {
            right.traversePreorder(v);
        }
    }

    /**
     * In a search tree this visits the keys in ascending order, with equal keys in insertion order
     * because equal keys go to the left.
     */
    @Override
    public void traverseInorder(Visitor v) {
        if (left != null) {
            left.traverseInorder(v);
        }
        v.visit(this);
        if (right != null) {
            right.traverseInorder(v);
        }
    }

    @Override
    public void traversePostorder(Visitor v) {
        if (left != null) {
            left.traversePostorder(v);
        }
        if (right != null) {
            right.traversePostorder(v);
        }
        v.visit(this);
    }
}
