/*
 * Animates preorder, inorder and postorder traversal of a binary tree as a visualization plugin.
 * The constructor fills the pseudocode listing, sets the applet to show a combo box with the three
 * traversal names, and starts a worker thread that calls startExecution while the inherited run
 * flag holds. solution resets the drawing area, loads the tree and uses the combo box index to
 * pick one recursive traversal. Each traversal highlights the pseudocode line for its current
 * step, marks the visited node, and writes the node's element at textPos.
 */
package braritec.treeTraversal.impl;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.treeTraversal.TreeTraversal;

@PluginImplementation
public class TreeTraversalImpl extends ModulViz implements TreeTraversal, Runnable {

    private Thread sort;
    public String algorithmEnd;
    /**
     * X coordinate for the next visited element's text. It is reset to 80 in solution and grows by
     * 40 per visit, so the third visited node is drawn at 160.
     */
    private int textPos;

    /**
     * Entry order must match the cases in solution: 0 is preorder, 1 is inorder and 2 is
     * postorder.
     */
    private String[] comboLangSK = {"Preorder", "Inorder", "Postorder"};
    private String[] comboLangEN = {"Preorder", "Inorder", "Postorder"};

    public TreeTraversalImpl() {
        super();
        sort = new Thread(this);
        sort.start();
        pseudoCode();
        VizApplet.moduleType = 1;
        VizApplet.enableSelectView = 0;

        VizApplet.customComboBoxLangSK = comboLangSK;
        VizApplet.customComboBoxLangEN = comboLangEN;

        VizApplet.enableCustomComboBox = 1;
    }

    @Override
    public void run() {
        while (run) {
            // The module's monitor is held for each whole startExecution call.
            synchronized (this) {
                startExecution();
            }
        }
    }

    /**
     * The marker numbers are positions in listSourceCode. Here 2 is visit, 3 is the left call and
     * 4 is the right call. A null node returns without highlighting the null check at position 1.
     */
    public void preOrder(BinaryTree.TreeNode<String> root) throws Exception {
        if (root == null) {
            return;
        }
        /* Visit the root */
        colorCodeMarker(2);

        treeColorMarker(root.getNodeXPos(), root.getNodeYPos());
        drawText(root.element + " ", textPos, 300, 1);
        textPos += 40;

        colorCodeMarker(3);
        /* Traverse the left sub-tree */
        preOrder(root.left);

        colorCodeMarker(4);
        /* Traverse the right sub-tree */
        preOrder(root.right);
    }

    /**
     * Highlights positions 8, 9 and 10 of the inorder block, so a node is written only after its
     * whole left subtree.
     */
    public void inOrder(BinaryTree.TreeNode<String> root) throws Exception {
        if (root == null) {
            return;
        }

        colorCodeMarker(8);
        /* Traverse the left sub-tree */
        inOrder(root.left);

        colorCodeMarker(9);
        /* Visit the root */
        treeColorMarker(root.getNodeXPos(), root.getNodeYPos());
        drawText(root.element + " ", textPos, 300, 1);
        textPos += 40;

        colorCodeMarker(10);
        /* Traverse the right sub-tree */
        inOrder(root.right);
    }

    /**
     * Highlights positions 14, 15 and 16. The root is written last, after both subtrees.
     */
    public void postOrder(BinaryTree.TreeNode<String> root) throws Exception {
        if (root == null) {
            return;
        }
        colorCodeMarker(14);
        /* Traverse the left sub-tree */
        postOrder(root.left);

        colorCodeMarker(15);
        /* Traverse the right sub-tree */
        postOrder(root.right);

        colorCodeMarker(16);
        /* Visit the root */
        treeColorMarker(root.getNodeXPos(), root.getNodeYPos());
        drawText(root.element + " ", textPos, 300, 1);
        textPos += 40;
    }

    /*
     * Vytvori pseudokod
     */
    @Override
    public void pseudoCode() {
        // The add order fixes the indexes that colorCodeMarker uses. Inserting or removing an
        // entry shifts every later marker. The empty entries at 5 and 11 separate the three
        // blocks.
        listSourceCode.add(new ModulCode("preorder(node)"));//0
        listSourceCode.add(new ModulCode("  if node == null then return")); // 1
        listSourceCode.add(new ModulCode("  visit(node)")); // 2
        listSourceCode.add(new ModulCode("  preorder(node.left) ")); // 3
        listSourceCode.add(new ModulCode("  preorder(node.right)")); // 4
        listSourceCode.add(new ModulCode("")); //5

        listSourceCode.add(new ModulCode("inorder(node)")); //6
        listSourceCode.add(new ModulCode("  if node == null then return")); //7
        listSourceCode.add(new ModulCode("  inorder(node.left)")); //8
        listSourceCode.add(new ModulCode("  visit(node)")); //9
        listSourceCode.add(new ModulCode("  inorder(node.right)")); //10
        listSourceCode.add(new ModulCode("")); //11

        listSourceCode.add(new ModulCode("postorder(node)")); //12
        listSourceCode.add(new ModulCode("  if node == null then return")); //13
        listSourceCode.add(new ModulCode("  postorder(node.left)")); //14
        listSourceCode.add(new ModulCode("  postorder(node.right)")); //15
        listSourceCode.add(new ModulCode("  visit(node)")); //16

    }

    @Override
    public void solution() {
        // Case 0 gives the Slovak message and case 1 the English one. Any other value leaves
        // algorithmEnd as it was, null on the first run.
        switch (VizApplet.lang) {
            case 0:
                algorithmEnd = "Algoritmus bol ukon\u010den\u00fd, stla\u010d pauzu alebo zastavi\u0165 !";
                break;
            case 1:
                algorithmEnd = "Algorithm ended, press pause or stop !";
                break;
        }

        VizApplet.textSk = "Preorder - najprv sa spracuje kore\u0148, potom \u013eav\u00fd podstrom a nakoniec prav\u00fd podstrom."
                + "\nInorder - najprv sa spracuje \u013eav\u00fd podstrom, potom kore\u0148 a nakoniec prav\u00fd podstrom."
                + "\nPostorder - najprv sa spracuje \u013eav\u00fd podstrom, potom prav\u00fd podstrom a nakoniec kore\u0148.";


        VizApplet.textEn = "Preorder - Visit the root, traverse the left subtree and traverse the right subtree."
                + "\nInorder - Traverse the left subtree, visit the root and traverse the right subtree."
                + "\nPostorder - Traverse the left subtree, traverse the right subtree and visit the root.";


        // The area is cleared and textPos reset before any drawing, so the visit output starts at
        // x 80, right of the label drawn at x 10.
        try {
            areaRestore();
            treeColorMarkerClear();
            textPos = 80;
            rectangleClear(1, 1, 510, 330);
            loadArea(60, 120);
            loadTree();

            // Markers 0, 6 and 12 highlight the header line of the chosen block before its
            // recursion starts.
            switch (VizApplet.customComboBox.getSelectedIndex()) {
                case 0:
                    colorCodeMarker(0);
                    drawText("Preorder: ", 10, 300, 2);
                    preOrder(tree.root);
                    break;
                case 1:
                    colorCodeMarker(6);
                    drawText("Inorder: ", 10, 300, 2);
                    inOrder(tree.root);
                    break;
                case 2:
                    colorCodeMarker(12);
                    drawText("Postorder: ", 10, 300, 2);
                    postOrder(tree.root);
                    break;
            }
            // Reached only if the traversal finishes without an exception. The empty catch skips
            // both the end message and setting BrariTec.end.
            drawText(algorithmEnd, 80, 325, 2);
            BrariTec.end = true;
        } catch (Exception e) {
        }
    }
}
