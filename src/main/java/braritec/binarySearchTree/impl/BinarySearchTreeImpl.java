/*
 * Runs a binary search tree plug-in whose interaction happens in a separate Swing window. The
 * constructor starts a worker thread that keeps calling startExecution under this object's lock
 * while run is true. It also fills the pseudocode listing, sets static VizApplet fields and builds
 * the window with an input field, Add, Search and Remove buttons, a scrollable BinaryTreePanel and
 * a message line. Each button reads the field, changes or queries tree and hands its root to the
 * panel. solution() fills the texts for the chosen language, draws a note in the main area and
 * shows the window, or hides it when stop is set.
 */
package braritec.binarySearchTree.impl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.ModulCode;
import braritec.ModulViz;
import braritec.VizApplet;

/** 
 * Implementacia rozhrania binarneho vyhladavacieho stromu
 * implementuje metodu run() a metodu pseudoCode() 
 * 
 * vykonavanie algoritmu v samostatnom vlakne,
 * samotna vizualizacia prebieha v samostatnom okne
 * 
 */
@PluginImplementation
public class BinarySearchTreeImpl extends ModulViz implements braritec.binarySearchTree.BinarySearchTree, Runnable {

    /**
     * Worker thread created and started in the constructor; it runs this object's run() loop.
     */
    private Thread sort;
    /**
     * Language texts, assigned only in solution() for lang 0 or 1; the button listeners read them,
     * so before solution() first runs they are null.
     */
    public String algorithmInfo, valueLang, valueExistLang, valueNoExistLang,
                  addLang, searchLang, removeLang, windowTitleLang, inputError;
    /**
     * Raw text last read from the field by any of the three buttons, kept exactly as typed without
     * trimming.
     */
    public String inputString = null;
    
    /**
     * Keys are numbers, so values compare as numbers, not as text.
     */
    private BinarySearchTree<Integer> tree;
    
    private JFrame bstWindow;
    private JTextField inputValue;
    /**
     * Receives the tree root after every button action and is shown inside displayArea.
     */
    private BinaryTreePanel panel;
    private JScrollPane displayArea;
    private JLabel messageLine;
    private JPanel valuePanel;
    private JLabel valueLabel;
    private JPanel controlPanel;
    private JButton addButton;
    private JButton searchButton;
    private JButton removeButton;
    
    
    /**
     * Konstruktor triedy.
     */
    public BinarySearchTreeImpl(){
        sort = new Thread(this);
        sort.start();
        // Fills listSourceCode with the insert and search routines shown as the listing.
        pseudoCode();
        // These are static VizApplet fields, so the values are seen by every reader of VizApplet,
        // not only by this module.
        VizApplet.moduleType = 2;
        VizApplet.enableSelectView = 0;
        VizApplet.f1var = false;
        
        // Created once per instance; solution() never replaces it, so values added earlier are
        // still present after the visualization is started again.
        tree = new BinarySearchTree<Integer>();
 
        bstWindow = new JFrame();
        // Three columns only size the field visually; longer text can still be typed, so any limit
        // on input is left to the checks in the listeners.
        inputValue = new JTextField(3);
        valueLabel = new JLabel();
        panel = new BinaryTreePanel(null, 40, 40);
        displayArea = new JScrollPane();
        messageLine = new JLabel();
        addButton = new JButton();
        searchButton = new JButton();
        removeButton = new JButton();
        
        valuePanel = new JPanel();
        valuePanel.add(valueLabel);
        valuePanel.add(inputValue);
        valuePanel.add(addButton);
        valuePanel.add(searchButton);
        valuePanel.add(removeButton);
        controlPanel = new JPanel();
        // Zero rows with one column lets GridLayout stack any number of rows; here it holds just
        // valuePanel.
        controlPanel.setLayout(new GridLayout(0, 1));
        controlPanel.add(valuePanel);

        // A fixed 2048 by 2048 preferred size, much larger than the 440 by 645 window, is what
        // gives displayArea room to scroll across the drawing.
        panel.setPreferredSize(new Dimension(2048, 2048));

        panel.setBackground(Color.white);
        panel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        displayArea.setViewportView(panel);
        bstWindow.setBackground(Color.lightGray);
        bstWindow.getContentPane().add(controlPanel, BorderLayout.NORTH);
        bstWindow.getContentPane().add(displayArea, BorderLayout.CENTER);
        bstWindow.getContentPane().add(messageLine, BorderLayout.SOUTH);
        
        // pack() lays the components out first; setSize then replaces the packed size with a fixed
        // 440 by 645.
        bstWindow.pack();
        bstWindow.setSize(440, 645);

        // Closing the window from its title bar does nothing; it is hidden only when solution()
        // runs while stop is set.
        bstWindow.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The empty check comes first, so inputTest is never called on empty text; text
                // that passes both checks goes into the tree, anything else clears the field and
                // shows inputError in red.
                if(!(inputValue.getText().isEmpty() || !inputTest(inputValue, 3))){
                    messageLine.setText(null);
                    inputString = inputValue.getText();
                    // Integer.valueOf throws NumberFormatException on non-numeric text, so it is
                    // reached only after inputTest has accepted the field.
                    tree.add(Integer.valueOf(inputString));
                    // Passing the root again after each add lets the panel draw the tree's current
                    // shape.
                    panel.setTree(tree.getRoot());
                }
                else {
                    // Swing treats null as empty text here, so the field is cleared and the value
                    // has to be typed again.
                    inputValue.setText(null);
                    messageLine.setText("<html><p style='color:rgb(255,000,000);'>" + inputError + "</p></html>");               
                }
            }
        });

        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Text that add would reject is not in the tree, so it is reported as not found.
                inputString = inputValue.getText();
                // With EN texts and 42 in the tree, input 42 gives "Value 42 found."; an empty
                // field gives "Value  not found." with two spaces, and short-circuiting keeps
                // Integer.valueOf from ever seeing empty text.
                messageLine.setText(valueLang + " " + inputString + " " + (!inputString.isEmpty() && inputTest(inputValue, 3) && tree.contains(Integer.valueOf(inputString)) ? valueExistLang : valueNoExistLang) + ".");
                // A search leaves the tree unchanged, but the panel is refreshed anyway, the same
                // as after add and remove.
                panel.setTree(tree.getRoot());
            }
        });

        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                inputString = inputValue.getText();
                // Empty or rejected text is ignored without any message, unlike add, and the
                // message line keeps whatever it showed before.
                if (!inputString.isEmpty() && inputTest(inputValue, 3)) tree.remove(Integer.valueOf(inputString));
                panel.setTree(tree.getRoot());
            }
        });
    }
    
    /**
     * Metoda run () z Runnable
     * Metoda run () volania metodu startExecution () v nekonecnom cykle
     */
    @Override
    public void run(){
        // run is re-read on every pass; holding this object's monitor makes each startExecution()
        // call exclusive against other code that synchronizes on the same object.
        while(run) {
            synchronized(this) {
                startExecution();
            }
        }
    }
    
    /**
     * Implementuje pseudocode - zoznam kodov 
     */
    @Override
    public void pseudoCode() {
        // These strings are only the displayed listing and are never executed, so the tree's
        // behaviour comes from tree.add, contains and remove; the listing sends equal keys left
        // through k <= root.key.
        listSourceCode.add(new ModulCode("Insert(Node root, Key k)"));
        listSourceCode.add(new ModulCode("  if (root == null)"));
        listSourceCode.add(new ModulCode("    return new Node(k);"));
        listSourceCode.add(new ModulCode("  if (k <= root.key)"));
        listSourceCode.add(new ModulCode("    root.left = Insert(root.left, k);"));
        listSourceCode.add(new ModulCode("  else"));
        listSourceCode.add(new ModulCode("    root.right = Insert(root.right, k);"));
        listSourceCode.add(new ModulCode(""));
        listSourceCode.add(new ModulCode("Search(Node root, Key k)"));
        listSourceCode.add(new ModulCode("  if (root == null)"));
        listSourceCode.add(new ModulCode("    return null;"));
        listSourceCode.add(new ModulCode("  if (k == root.key)"));
        listSourceCode.add(new ModulCode("    return root;"));
        listSourceCode.add(new ModulCode("  if (k < root.key)"));
        listSourceCode.add(new ModulCode("    return Search(root.left, k);"));
        listSourceCode.add(new ModulCode("  else"));
        listSourceCode.add(new ModulCode("    return Search(root.right, k);"));
    }
    
    /**
     * Realizacia algoritmu (vizualizacia)
     */
    @Override
    public void solution(){
        
        // Only lang 0 and 1 are handled; any other value leaves every text as it was, which on the
        // first call means null.
        switch(VizApplet.lang){
            case 0: // SK
            {
                algorithmInfo = "Vizualizácia bude prebiehať v novom okne.";
                windowTitleLang = "Binárny vyhľadavací strom";
                valueLang = "Hodnota";
                valueExistLang = "existuje";
                valueNoExistLang = "neexistuje";
                addLang = "Vlož";
                searchLang = "Hľadaj";
                removeLang = "Zmaž";
                inputError = "Zlý vstup, len 0-999 !!!";
                break;
            }
            case 1: // EN
            {
                algorithmInfo = "Visualization will run in new window.";
                windowTitleLang = "Binary search tree";
                valueLang = "Value";
                valueExistLang = "found";
                valueNoExistLang = "not found";
                addLang = "Add";
                searchLang = "Search";
                removeLang = "Remove";
                inputError = "Bad input, only 0-999 !!!";
                break;
            }
        }

        // The texts are applied on every call, so a changed language shows up the next time
        // solution() runs.
        bstWindow.setTitle(windowTitleLang);
        valueLabel.setText(valueLang); 
        addButton.setText(addLang);
        searchButton.setText(searchLang);
        removeButton.setText(removeLang);
        
        // Both description texts are set whatever lang is.
        VizApplet.textSk = "Binárny vyhľadávací strom je dátová štruktúra založená na binárnom strome, v ktorom sú jednotlivé prvky (uzly, vrcholy) usporiadané tak, aby v tomto strome bolo možné rýchlo vyhľadávať danú hodnotu.";
        VizApplet.textEn = "In computer science, a binary search tree (BST), sometimes also called an ordered or sorted binary tree, is a node-based binary tree data structure where each node has a comparable key (and an associated value) and satisfies the restriction that the key in any node is larger than the keys in all nodes in that node's left subtree and smaller than the keys in all nodes in that node's right sub-tree.";
        
        
        // Any exception from drawing or from the window is swallowed by the empty catch, so a
        // failure here leaves no trace.
        try {
            // The cleared rectangle starts at the same point, 125 by 165, where algorithmInfo is
            // drawn next.
            rectangleClear(125, 165, 310, 40);
            drawText(algorithmInfo, 125, 165, 2);
            messageLine.setText(null);
            inputValue.setText(null);
            // The inherited stop flag picks visibility: when set the window is hidden, otherwise
            // it is shown with its message line and field already cleared.
            if(stop) bstWindow.setVisible(false);
            else bstWindow.setVisible(true);
        } catch(Exception ex) {}
        
    }
    
    
}
