package braritec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JTextField;

import braritec.treeTraversal.impl.BinaryTree;

public class ModulViz implements ModulAlg {

    /**
     * Start position (x) for the array visualization on the board
     */
    public int xStartPosition;
    /**
     * Start position (y) for the array visualization on the board
     */
    public int yStartPosition;
    public boolean test;
    public boolean test2;
    /* Colors */
    public int color;
    /* Initialize class objects */
    public Area firstAreaObj;                               // Area_1
    public Area secondAreaObj;                              // Area_2
    public Area thirdAreaObj;                             // Area_3 
    private Rectangle2D.Double sourceCodeMarker;
    /* Source code marker */
    private int markerWidth = 450;
    private int markerHeight = 23;
    private int markerCorrection = 14;    // Posun
    /* Stop/pause/continue algorithm */
    public boolean run = true;                                  // Pomocne premenne
    public boolean stop = false;
    /* Rectangle clear, draw flag, parameters */
    public boolean rectClear = false;
    public boolean rectDraw = false;
    /** flag for visualization of binary search tree */
    public boolean binTreeDraw = false;
    /** flag for visualization of markers on the tree */
    public boolean drawOval = false;
    /** radius of the drawn circle of the tree */
    private int radius = 12;
    /** Vertical distance between circles */
    private int vSpace = 40;
    public int xRectangle;
    public int yRectangle;
    public int hRectangle;
    public int wRectangle;
    public int xOval;
    public int yOval;
    /* Array lists */
    public ArrayList<ModulCode> listSourceCode;             // Source code stored in arraylist
    public ArrayList<Area> listArea;               // Static array stored in arraylist
    public BinaryTree<String> tree;
    /* Other possible inicialize directly  n/m */
    public int table[];                                     // Static array
    public String stringTable[];                            // String array
    public int xPos[];                                      // x Array coordinates
    public int yPos[];                                      // y Array coordinates
    public int textColor[];
    public String[] textDraw;
    /* Static or dynamic arrays, is needed to inicialize n, m */
    public int n = 10;                                      // staticky na  1 a 2 zobraz
    public int m = 100;                                     // initialize strings array / meno premennej

    /** 
     * Inicializes Visualisulyzer
     */
    public ModulViz() {
        sourceCodeMarker = new Rectangle2D.Double(0, markerCorrection, markerWidth, markerHeight);
        listSourceCode = new ArrayList<ModulCode>();
        listArea = new ArrayList<Area>();
        tree = new BinaryTree<String>();
        firstAreaObj = new Area();
        secondAreaObj = new Area();
        thirdAreaObj = new Area();
        table = new int[n];
        xPos = new int[m];
        yPos = new int[m];
        textColor = new int[m];
        stringTable = new String[n];
        textDraw = new String[m];
    }

    /** 
     * Wait for the first step, then run the solution.
     */
    public void startExecution() {
        /* Call pause at the beginning */
        try {
            // Waits for the first continue signal before the algorithm starts.
            pause();
        } catch (Exception ex) {
            System.out.println("startEx\t" + ex.getMessage());
        }
        /* If end of applet is false, run solution */
        if (!BrariTec.end) {
            solution();
        }
        // Resets stop so the next run is not aborted right away.
        stop = false;
    }
    /* Stop/pause/continue algorithm */

    public void pause() throws Exception {
        try {
            // Object.wait requires the caller to hold this object's monitor; pause is not
            // synchronized, so it only works when called from a synchronized context, otherwise
            // wait throws IllegalMonitorStateException, which startExecution catches and prints.
            wait();
            // The stop flag is checked after waking, so algorithmStop must set it before the
            // waiting thread re-acquires the monitor; both happen inside the synchronized
            // algorithmStop, so the waiter sees stop as true.
            if (stop == true) {
                throw new Exception("ukoncenie programu");
            }
        } catch (InterruptedException e) {
        }
    }

    @Override
    public synchronized void continueAlgorithm() {
        notify();
    }

    @Override
    public synchronized void algorithmStop() {
        notify();
        stop = true;
    }

    /* Operations with Source code array list */
    /** 
     * Draw text and strip highlight.
     * @param dbg graphics
     */
    @Override
    public void codeListing(Graphics2D dbg) {
        for (int i = 0; i < listSourceCode.size(); i++) {
            if (listSourceCode.get(i).isMarker() == true) {
                /* Draw marker */
                dbg.setColor(Color.orange);
                sourceCodeMarker.setRect(0, markerCorrection + i * 20, markerWidth, markerHeight);
                dbg.fill(sourceCodeMarker);
                /* Draw strip */
                dbg.setColor(Color.black);
                dbg.drawString(listSourceCode.get(i).getCode(), 0, 30 + i * 20);
            } else {   // Ak nieje marker, tak vypis dolu
                dbg.setColor(Color.black);
                dbg.drawString(listSourceCode.get(i).getCode(), 0, 30 + i * 20);
            }
        }
    }

    /* Operations with array list (area) */
    /** 
     * Draw algorithm array with called methods (highlight, draw rectangle or other).
     * @param dbg graphics
     */
    @Override
    public void draw(Graphics2D dbg) {
        /* Draw first area */
        if (firstAreaObj.greenRectangleDraw() == true) {
            dbg.setColor(Color.green);
            dbg.fill(firstAreaObj.getGreenRectangle());           // After setting flag draw rectangle
        }
        if (firstAreaObj.redRectangleDraw() == true) {
            dbg.setColor(Color.red);
            dbg.fill(firstAreaObj.getRedRectangle());           // After setting flag draw rectangle
        }
        if (firstAreaObj.orangeRectangleDraw() == true) {
            dbg.setColor(Color.orange);
            dbg.fill(firstAreaObj.getOrangeRectangle());           // After setting flag draw rectangle
        }
        /* Draw second area */
        if (secondAreaObj.greenRectangleDraw() == true) {
            dbg.setColor(Color.green);
            dbg.fill(secondAreaObj.getGreenRectangle());           // After setting flag draw rectangle
        }
        if (secondAreaObj.redRectangleDraw() == true) {
            dbg.setColor(Color.red);
            dbg.fill(secondAreaObj.getRedRectangle());           // After setting flag draw rectangle
        }
        if (secondAreaObj.orangeRectangleDraw() == true) {
            dbg.setColor(Color.orange);
            dbg.fill(secondAreaObj.getOrangeRectangle());           // After setting flag draw rectangle
        }
        /* Draw third area */
        if (thirdAreaObj.greenRectangleDraw() == true) {
            dbg.setColor(Color.green);
            dbg.fill(thirdAreaObj.getGreenRectangle());           // After setting flag draw rectangle
        }
        if (thirdAreaObj.redRectangleDraw() == true) {
            dbg.setColor(Color.red);
            dbg.fill(thirdAreaObj.getRedRectangle());           // After setting flag draw rectangle
        }

        if (thirdAreaObj.orangeRectangleDraw() == true) {
            dbg.setColor(Color.orange);
            dbg.fill(thirdAreaObj.getOrangeRectangle());           // After setting flag draw rectangle
        }

        /* Set rectangle color */
        if (rectClear == true) {
            // Grey 238 matches the panel background, so filling with it erases the area; the flag
            // is reset so the clear happens in one frame only.
            dbg.setColor(new Color(238, 238, 238));
            dbg.fillRect(xRectangle, yRectangle, wRectangle, hRectangle);
            rectClear = false;
        }
        if (rectDraw == true) {
            switch (color) {
                case 0:
                    dbg.setColor(new Color(238, 238, 238));
                    break;
                case 1:
                    dbg.setColor(Color.black);
                    break;
                case 2:
                    dbg.setColor(Color.blue);
                    break;
                case 3:
                    dbg.setColor(Color.orange);
                    break;
                case 4:
                    dbg.setColor(Color.red);
                    break;
                case 5:
                    dbg.setColor(Color.green);
                    break;
                case 6:
                    dbg.setColor(Color.cyan);
                    break;
                case 7:
                    dbg.setColor(Color.magenta);
                    break;
                case 8:
                    dbg.setColor(Color.white);
                    break;
            }
            dbg.drawRect(xRectangle, yRectangle, wRectangle, hRectangle);
            // The outline is drawn for one frame only; it stays on screen only if rectangle is
            // called again, because each frame starts from a cleared buffer.
            rectDraw = false;
        }

        if (drawOval) {
            dbg.setColor(Color.red);
            // The marker circle is 3 px larger on each side than a tree node (radius 12, so a 30
            // px box), so it shows around the node drawn later by displayTree.
            dbg.drawOval(xOval - radius - 3, yOval - radius - 3, 2 * radius + 6, 2 * radius + 6);
            dbg.fillOval(xOval - radius - 3, yOval - radius - 3, 2 * radius + 6, 2 * radius + 6);
        }

        if (binTreeDraw && tree.getRoot() != null) {
            displayTree(dbg, tree.getRoot(), 255, 20, 127);
        }

        if (binTreeDraw == false) {
            /* Draw areas */
            if (VizApplet.zobrazenie == 0) {
                for (int i = 0; i < listArea.size(); i++) {
                    dbg.setColor(Color.black);
                    dbg.drawString(listArea.get(i).getArea(), xStartPosition + (i * 40), yStartPosition);
                }
            } else {
                /* Draw histogram */
                int maxVyska = 200;
                int medzera = 0;
                for (int i = 0; i < listArea.size(); i++) {
                    // Histogram mode needs every area value to be an integer; a non-numeric entry
                    // makes parseInt throw NumberFormatException during painting. Heights are
                    // clamped to 200 px, and bars grow upward from yStartPosition + 140.
                    int vyska = Integer.parseInt(listArea.get(i).getArea());
                    if (vyska > maxVyska) {
                        vyska = maxVyska;
                    }
                    // The label offset centres one- and two-digit numbers under the 20 px bar.
                    if (vyska <= 9) {
                        medzera = 7;
                    } else if (vyska > 9 && vyska <= 99) {
                        medzera = 3;
                    } else if (vyska > 99) {
                        medzera = 0;
                    }
                    dbg.setColor(Color.blue);
                    dbg.drawRect(xStartPosition + (i * 40), yStartPosition + 140 - vyska, 20, vyska);
                    dbg.fillRect(xStartPosition + (i * 40), yStartPosition + 140 - vyska, 20, vyska);
                    dbg.setColor(Color.black);
                    dbg.drawString(listArea.get(i).getArea(), xStartPosition + medzera + (i * 40), yStartPosition + 160);
                }
            }
        }
        /* Draw text */
        for (int i = 0; i < m; i++) {
            // Color codes 0–8 map to colors, with 0 being the background grey; any other code
            // leaves the color set by the previous step.
            switch (textColor[i]) {
                case 0:
                    dbg.setColor(new Color(238, 238, 238));
                    break;
                case 1:
                    dbg.setColor(Color.black);
                    break;
                case 2:
                    dbg.setColor(Color.blue);
                    break;
                case 3:
                    dbg.setColor(Color.orange);
                    break;
                case 4:
                    dbg.setColor(Color.red);
                    break;
                case 5:
                    dbg.setColor(Color.green);
                    break;
                case 6:
                    dbg.setColor(Color.cyan);
                    break;
                case 7:
                    dbg.setColor(Color.magenta);
                    break;
                case 8:
                    dbg.setColor(Color.white);
                    break;
            }
            if (textDraw[i] != null) {
                dbg.drawString(textDraw[i], xPos[i], yPos[i]);
            }
        }
    }
    /**
     * Solution (override) for the algorithm.
     */
    public void solution() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /* Operations with source code array list */
    /** 
     * Remove source code marker.
     */
    public void removeSourceCodeMarker() {
        for (int i = 0; i < listSourceCode.size(); i++) {
            listSourceCode.get(i).setMarker(false);
        }
    }

    /** 
     * Set source code marker.
     * @param index source code line
     */
    public void setSourceCodeMarker(int index) {
        removeSourceCodeMarker();
        // Clearing first keeps at most one highlighted line; an index outside the list throws
        // IndexOutOfBoundsException.
        listSourceCode.get(index).setMarker(true);
    }

    /** 
     * Set position of the array area and load array.
     * @param xPosition array x position
     * @param yPosition array y position
     */
    public void loadArea(int xPosition, int yPosition) {
        Random r = new Random();
        xStartPosition = xPosition;
        yStartPosition = yPosition;
        switch (VizApplet.inputMode) {
            case 0:         // Fill the table with random numbers
                for (int i = 0; i < n; i++) {
                    // Values lie in 1..randomMax and each is also inserted into the tree as a
                    // string, so tree order is by string comparison, not by number.
                    table[i] = r.nextInt(VizApplet.randomMax) + 1;      // z intervalu 1 az randomMax
                    stringTable[i] = Integer.toString(table[i]);
                    listArea.add(new Area(stringTable[i]));
                    tree.insert(stringTable[i]);
                    
                }
                break;
            case 1:
                // Manual input fills exactly ten slots, so this branch relies on n being 10;
                // parseInt throws on empty or non-numeric fields.
                stringTable[0] = VizApplet.inputString_1.getText();
                stringTable[1] = VizApplet.inputString_2.getText();
                stringTable[2] = VizApplet.inputString_3.getText();
                stringTable[3] = VizApplet.inputString_4.getText();
                stringTable[4] = VizApplet.inputString_5.getText();
                stringTable[5] = VizApplet.inputString_6.getText();
                stringTable[6] = VizApplet.inputString_7.getText();
                stringTable[7] = VizApplet.inputString_8.getText();
                stringTable[8] = VizApplet.inputString_9.getText();
                stringTable[9] = VizApplet.inputString_10.getText();
                for (int i = 0; i < n; i++) {
                    table[i] = Integer.parseInt(stringTable[i]);
                    listArea.add(new Area(stringTable[i]));
                    tree.insert(stringTable[i]);
                    
                }
                break;
        }

    }



    /** 
     * Append item k of the string table to the area list.
     * @param k index
     */
    public void listArea(int k) {
        listArea.add(new Area(stringTable[k]));
    }

    public void treeColorMarker(int xPos, int yPos) {
        xOval = xPos;
        yOval = yPos;
        drawOval = true;
    }

    public void treeColorMarkerClear() {
        drawOval = false;
    }

    /** 
     * Set and print Color marker, Select paramater - a specific area
     * @param firstAreaPosition first area
     * @param secondAreaposition second area
     * @param Parameter 1/2 for select Color marker
     * @param xPos x position 
     * @param yPos y position
     */
    public void colorMarker(int firstAreaPosition, int secondAreaposition, int Parameter, int xPos, int yPos) {
        switch (Parameter) {
            case 1:         // Green marker
                /* Set area objects */
                firstAreaObj.removeAllHighlights();
                secondAreaObj.removeAllHighlights();
                firstAreaObj.setColPosition(firstAreaPosition, xPos);
                firstAreaObj.setRowPosition(yPos);
                // The return value is discarded; only setGreenHighlight is relied on to turn the
                // highlight on.
                firstAreaObj.greenRectangleDraw();
                firstAreaObj.setGreenHighlight();
                secondAreaObj.setColPosition(secondAreaposition, xPos);
                secondAreaObj.setRowPosition(yPos);
                secondAreaObj.greenRectangleDraw();
                secondAreaObj.setGreenHighlight();
                break;
            case 2:         // Red marker
                /* Set area objects */
                firstAreaObj.removeAllHighlights();
                secondAreaObj.removeAllHighlights();
                firstAreaObj.setColPosition(firstAreaPosition, xPos);
                firstAreaObj.setRowPosition(yPos);
                firstAreaObj.greenRectangleDraw();
                firstAreaObj.setGreenHighlight();
                secondAreaObj.setColPosition(secondAreaposition, xPos);
                secondAreaObj.setRowPosition(yPos);
                secondAreaObj.redRectangleDraw();
                secondAreaObj.setRedHighlight();
                break;
        }
    }

    /** 
     * Set Colors markers for three areas
     * @param firstAreaPosition first area position
     * @param secondAreaPosition second area position
     * @param thirdAreaPosition third area position
     * @param Col Color
     * @param xPos x position
     * @param yPos y position
     */
    public void threeColorMarker(int firstAreaPosition, int secondAreaPosition, int thirdAreaPosition, int Col, int xPos, int yPos) {
        /* Set area objects */
        firstAreaObj.removeAllHighlights();
        secondAreaObj.removeAllHighlights();
        thirdAreaObj.removeAllHighlights();
        firstAreaObj.setColPosition(firstAreaPosition, xPos);
        firstAreaObj.setRowPosition(yPos);
        firstAreaObj.redRectangleDraw();
        firstAreaObj.setRedHighlight();
        secondAreaObj.setColPosition(secondAreaPosition, xPos);
        secondAreaObj.setRowPosition(yPos);
        secondAreaObj.redRectangleDraw();
        secondAreaObj.setRedHighlight();
        thirdAreaObj.setColPosition(thirdAreaPosition, xPos);
        thirdAreaObj.setRowPosition(yPos);
        thirdAreaObj.redRectangleDraw();
        thirdAreaObj.setRedHighlight();
    }

    /** 
     * Remove all markers from the areas
     */
    public void colorMarkerClear() {
        // remove all markers from areas
        firstAreaObj.removeAllHighlights();
        secondAreaObj.removeAllHighlights();
        thirdAreaObj.removeAllHighlights();
    }

    /** 
     * Pause -> remove source code marker -> set source code marker
     * @param line highlighted source code line
     * @throws Exception 
     */
    public void colorCodeMarker(int line) throws Exception {
        pause();
        removeSourceCodeMarker();
        setSourceCodeMarker(line);
    }

    /** 
     * Delete arrayList
     */
    public void areaRestore() {
        listArea.clear();
        tree.deleteAll();
        /* Remove highlights */
        firstAreaObj.removeAllHighlights();
        secondAreaObj.removeAllHighlights();
        thirdAreaObj.removeAllHighlights();
        /* Remove source code highlight */
        removeSourceCodeMarker();
    }

    /** 
     * Fill the table (the contents) -> text print
     * @param xPosition x position
     * @param yPosition y position
     */
    public void linePrint(int xPosition, int yPosition) {
        listArea.clear();
        for (int j = 0; j < stringTable.length; j++) {
            listArea.add(new Area(stringTable[j]));
            xStartPosition = xPosition;
            yStartPosition = yPosition;
        }
    }
    
    /**
     * Draw text.
     * @param text
     * @param xPosition
     * @param yPosition
     * @param color
     */
    @Override
    public void drawText(String text, int xPosition, int yPosition, int color) {
        int i;
        // The scan stops at the first null slot, or earlier at a slot holding the very same String
        // object (reference equality, not equals), so re-drawing an identical reference overwrites
        // its slot instead of adding a duplicate. If all m slots are filled with other texts, the
        // index reaches m and the arrays throw ArrayIndexOutOfBoundsException.
        for (i = 0; textDraw[i] != null; i++) {
            if (text != null) {
                if (text != textDraw[i]) {       // keep searching
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        textDraw[i] = text;
        xPos[i] = xPosition;
        yPos[i] = yPosition;
        textColor[i] = color;
    }
    
     /** Draw text into the first free slot.
     */
    public void drawTextTst(String text, int xPosition, int yPosition, int color) {
    int i;
        // Always takes the first null slot, so every call adds a new entry even for repeated text;
        // a null text reuses slot 0 when it is empty, or the first free slot otherwise.
        for (i = 0; textDraw[i] !=null; i++) {
            if (text != null) {      
            } else {break;}
        }
        textDraw[i] = text;
        xPos[i] = xPosition;
        yPos[i] = yPosition;
        textColor[i] = color;
    }
    
    /**
     * Same slot search as drawTextTst, but returns the slot index so the caller can later
     * overwrite or clear that entry through drawTextIdx.
     */
    public int drawTextRet(String text, int xPosition, int yPosition, int color) {
    int i;
        for (i = 0; textDraw[i] !=null; i++) {
            if (text != null) {      
            } else {break;}
        }
        textDraw[i] = text;
        xPos[i] = xPosition;
        yPos[i] = yPosition;
        textColor[i] = color;
        return i;
    }
    
    public void drawTextIdx(String text, int xPosition, int yPosition, int color, int Index) {
        // Out-of-range indexes are silently ignored rather than throwing.
        if (Index >= 0 && Index < textDraw.length) {
            textDraw[Index] = text;
            xPos[Index] = xPosition;
            yPos[Index] = yPosition;
            textColor[Index] = color;
        }
    }
    
    /* Rectangle */
    /** 
     * Rectangle clear (set rectangle flag to false) and rectangle clear parameters
     * (xposition, yposition, width, height)
     */
    @Override
    public void rectangleClear(int xPosition, int yPosition, int width, int height) {
        rectDraw = false;
        xRectangle = xPosition;
        yRectangle = yPosition;
        wRectangle = width;
        hRectangle = height;
        rectClear = true;
        /* Clear all texts */
        for (int j = 0; j < m; j++) {
            textDraw[j] = null;
        }
    }

    /** 
     * Rectangle and rectangle parameters (xposition, yposition, width, height, rectcolor)
     */
    @Override
    public void rectangle(int xPosition, int yPosition, int width, int height, int rectcolor) {
        xRectangle = xPosition;
        yRectangle = yPosition;
        wRectangle = width;
        hRectangle = height;
        color = rectcolor;
        rectDraw = true;
    }
    
    /** 
     * Check char string from JTextField element in the array input
     * @return true/false
     */
    public boolean inputTest(JTextField input, int max) {
        boolean result = true;
        int lenght = input.getText().length();
        if (lenght <= max) {
            for (int i = 0; i < lenght; i++) {
                // Empty input passes this check and returns true, even though it holds no digits.
                if (input.getText().charAt(i) < '0' || input.getText().charAt(i) > '9') {
                    result = false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }
    
    
    /**
     * Enable drawing of the binary search tree.
     */
    public void loadTree(){
        binTreeDraw = true;
    }
    
    private void displayTree(Graphics g, BinaryTree.TreeNode root, int x, int y, int hSpace){
        // Node coordinates are stored on the nodes while painting, so code that places
        // treeColorMarker on a node gets valid positions only after the tree has been drawn once.
        root.setNodeXPos(x);
        root.setNodeYPos(y);
        g.setColor(Color.blue);
        g.drawOval(x - radius, y-radius, 2*radius, 2*radius);
        g.fillOval(x - radius, y-radius, 2*radius, 2*radius);
        g.setColor(Color.white);
        g.drawString("" + root.element, x -6, y + 4);
        if (root.left != null){
            connectLeftChild(g, x - hSpace, y + vSpace, x, y);
            // Each level halves the horizontal spread (127, 63, 31, …) so subtrees do not overlap,
            // starting from the root at x 255.
            displayTree(g, root.left, x - hSpace, y + vSpace, hSpace/2);
        }
        if (root.right != null){
            connectRightChild(g, x + hSpace, y + vSpace, x, y);
            displayTree(g, root.right, x + hSpace, y + vSpace, hSpace/2);
        }

    }

    private void connectLeftChild(Graphics g, int x1, int y1, int x2, int y2){
        // d is the length of the edge between the two node centres; moving each end by radius
        // along the edge makes the line start and end on the circle borders. Example: vSpace 40
        // and dx 127 give d ≈ 133.1, so the ends move by about 11.5 px horizontally and 3.6 px
        // vertically.
        double d = Math.sqrt(vSpace * vSpace + (x2 - x1) * 
          (x2 - x1));
        int x11 = (int)(x1 + radius * (x2 - x1) / d);
        int y11 = (int)(y1 - radius * vSpace / d);
        int x21 = (int)(x2 - radius * (x2 - x1) / d);
        int y21 = (int)(y2 + radius * vSpace / d);
        g.setColor(Color.black);

        g.drawLine(x11, y11, x21, y21);
    }

    private void connectRightChild(Graphics g, int x1, int y1, int x2, int y2){
        double d = Math.sqrt(vSpace * vSpace + (x2 - x1) * 
          (x2 - x1));
        int x11 = (int)(x1 - radius * (x1 - x2) / d);
        int y11 = (int)(y1 - radius * vSpace / d);
        int x21 = (int)(x2 + radius * (x1 - x2) / d);
        int y21 = (int)(y2 + radius * vSpace / d);
        g.setColor(Color.black);
        g.drawLine(x11, y11, x21, y21);
    }

}
