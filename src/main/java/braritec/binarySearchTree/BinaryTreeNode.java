/*
 * Declares a generic binary tree node: data and child links with getters and setters, a read-only
 * parent, removal from the parent, and three traversals that pass nodes to a Visitor.
 */
package braritec.binarySearchTree;

public interface BinaryTreeNode<E> {
    E getData();
    void setData(E data);
    
    BinaryTreeNode<E> getParent();
    
    BinaryTreeNode<E> getLeft();
    void setLeft(BinaryTreeNode<E> left);
    
    BinaryTreeNode<E> getRight();
    void setRight(BinaryTreeNode<E> right);
    
    void removeFromParent();
    
    void traversePreorder(Visitor v);
    void traverseInorder(Visitor v);
    void traversePostorder(Visitor v);
    
    interface Visitor {
        <E> void visit(BinaryTreeNode<E> node);
    }
}
