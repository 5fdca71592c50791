package braritec.binarySearchTree.impl;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

import braritec.binarySearchTree.BinaryTreeNode;

/**
 * Panel kreslí binárny strom: každý uzol v rámčeku, potomkov o úroveň nižšie vľavo a vpravo,
 * uzly zľava doprava v poradí inorder.
 */
public class BinaryTreePanel extends JPanel {

    private static final long serialVersionUID = 1L;
    /** Šírka a výška rámčeka uzla. */
    private static final int NODE_WIDTH = 30;
    private static final int NODE_HEIGHT = 20;

    /** Kreslený strom, null pre prázdny strom. */
    BinaryTreeNode<?> tree;
    /** Vodorovná vzdialenosť susedných uzlov. */
    private int horizontalSpace;
    /** Zvislá vzdialenosť úrovní stromu. */
    private int verticalSpace;
    /** Počet už nakreslených uzlov. */
    private int column;

    public BinaryTreePanel(BinaryTreeNode<?> tree, int horizontalSpace, int verticalSpace) {
        this.tree = tree;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public void setTree(BinaryTreeNode<?> tree) {
        this.tree = tree;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // column counts nodes drawn in this paint. Without the reset every repaint would shift the
        // tree further right.
        column = 0;
        if (tree != null) {
            paintNode(g, tree, 0);
        }
    }

    /**
     * Nakreslí podstrom a čiary k potomkom.
     * @return x-ová súradnica stredu uzla
     */
    private int paintNode(Graphics g, BinaryTreeNode<?> node, int level) {
        // Level 0 is drawn at verticalSpace, not at 0, leaving a margin at the top.
        int y = verticalSpace * (level + 1);
        // -1 marks a missing child. A drawn child's x is horizontalSpace or more, so it is never
        // -1 while horizontalSpace is positive.
        int left = node.getLeft() == null ? -1 : paintNode(g, node.getLeft(), level + 1);
        // The left subtree is drawn first, so x is the node's inorder rank times horizontalSpace.
        // With horizontalSpace 40, a root with one left child puts the child at 40 and the root at
        // 80.
        int x = horizontalSpace * ++column;
        int right = node.getRight() == null ? -1 : paintNode(g, node.getRight(), level + 1);

        g.setColor(Color.black);
        // Čiary vedú od spodku rámčeka k vrchu rámčeka potomka.
        if (left >= 0) {
            g.drawLine(x, y + NODE_HEIGHT, left, y + verticalSpace);
        }
        if (right >= 0) {
            g.drawLine(x, y + NODE_HEIGHT, right, y + verticalSpace);
        }
        g.drawRect(x - NODE_WIDTH / 2, y, NODE_WIDTH, NODE_HEIGHT);
        String data = String.valueOf(node.getData());
        FontMetrics metrics = g.getFontMetrics();
        // Centers the text in the box: with ascent 12 the baseline is at y + 15.
        g.drawString(data, x - metrics.stringWidth(data) / 2, y + (NODE_HEIGHT + metrics.getAscent()) / 2 - 1);
        return x;
    }
}
