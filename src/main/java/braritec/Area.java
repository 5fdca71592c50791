package braritec;

import java.awt.Font;
import java.awt.geom.Rectangle2D;

/**
 * Area.java - vizualizačná oblasť
 */
public class Area {
    private Font font;
    private Rectangle2D.Double greenRectangle; //zobrazuje zhodu
    private Rectangle2D.Double redRectangle; //zobrazuje vybratú čast
    private Rectangle2D.Double orangeRectangle;
    /**
     * A null index passed to the constructor is stored as the text "null", so getArea never
     * returns null.
     */
    private String area; //index oblasti
    private int xPos; //default pozícia v osi X
    private int yPos; //default pozícia v osi Y
    private int yPosCorrection = 7; //korekcia po ose Y
    private int charWidth = 30; //šírka jedného znaku
    private int charHeight = 30; //výška jedného znaku
    private boolean redRectangleDraw; //premenná určuje vykreslovanie červeného rámečku
    private boolean greenRectangleDraw; //premenná určuje vykreslovanie zeleného rámečku
    private boolean orangeRectangleDraw; //premenná určuje vykreslovanie oranžového rámečku

    public Area(String area) {
        if (area == null) {
            this.area = "null";
        } else {
            this.area = area;
        }
        init();
    }

    public Area() {
        area = "null";
        init();
    }

    /**
     * inicializácia premenných
     */
    private void init() {
        greenRectangle = new Rectangle2D.Double();
        redRectangle = new Rectangle2D.Double();
        orangeRectangle = new Rectangle2D.Double();
        font = new Font("SansSerif", Font.BOLD, 15);
    }

    /**
     * metóda nastavuje vykreslovaciu pozíciu na osi X
     * @param index
     * @param xPosition
     */
    public void setColPosition(int index, int xPosition) {
        // Fields are spaced 40 pixels apart from the base X; for example base 20 and index 3 give
        // 140.
        xPos = xPosition + (index * 40);

    }

    /**
     * metóda nastavuje vykreslovaciu pozíciu na osi Y
     * @param yPosition
     */
    public void setRowPosition(int yPosition) {
        this.yPos = yPosition;
    }

    /**
     * metóda vracia vykreslovaciu poziciu na osi X
     * @return xPos
     */
    public int getColPosition() {
        return xPos;
    }

    /**
     * metóda vracia vykreslovaciu poziciu na osi Y
     * @return yPos
     */
    public int getRowPosition() {
        return yPos;
    }

    /**
     * nastavuje výšku a šírku jedného pola
     * @param charWidth sirka pola
     * @param charHeight výška pola
     */
    public void setCharDimension(int charWidth, int charHeight) {
        this.charWidth = charWidth;
        this.charHeight = charHeight;
    }

    /**
     * metóda vykresluje zelene pole
     */
    public void setGreenHighlight() {
        greenRectangleDraw = true;

        // VizApplet.zobrazenie selects the layout: 0 uses the full field size, any other value
        // draws a 15 pixel strip shifted 168 pixels lower.
        if (VizApplet.zobrazenie == 0) {
            getGreenRectangle().setRect(xPos, yPos + yPosCorrection, charWidth, charHeight);
        } else {
            getGreenRectangle().setRect(xPos, yPos + yPosCorrection + 168, charWidth, 15);
        }
    }//setGreenHighlight

    /**
     * metóda vykresluje červene pole
     */
    public void setRedHighlight() {
        redRectangleDraw = true;

        if (VizApplet.zobrazenie == 0) {
            getRedRectangle().setRect(xPos, yPos + yPosCorrection, charWidth, charHeight);
        } else {
            getRedRectangle().setRect(xPos, yPos + yPosCorrection + 168, charWidth, 15);
        }

    }//setRedHighlight

    /**
     * vykresluje zelene pole určene pozíciou
     *
     * @param start zaciatok
     * @param end koniec
     */
    public void setGreenHighlight(int start, int end) {
        greenRectangleDraw = true;

        // Covers positions start to end inclusive; with charWidth 30, start 2 and end 4 give x
        // offset 60 and width 90. An end below start yields a negative width.
        getGreenRectangle().setRect(xPos + (start * charWidth), yPos + yPosCorrection, (end - start + 1) * charWidth, charHeight);
    }//setGreenHighlight

    /**
     * vykresluje oranžové pole určené pozíciou
     *
     * @param start od
     * @param end do
     */
    public void setOrangeHighlight(int start, int end) {
        orangeRectangleDraw = true;

        // Same inclusive span as the green range highlight, but it ignores zobrazenie and always
        // uses the full field height.
        getOrangeRectangle().setRect(xPos + (start * charWidth), yPos + yPosCorrection, (end - start + 1) * charWidth, charHeight);
    }//setOrangeHighlight

    public String getArea() {
        return area;
    }

    public int getCharHeight() {
        return charHeight;
    }

    public int getCharWidth() {
        return charWidth;
    }

    /**
     * Clearing only drops the flag; the rectangle keeps its last bounds until the next set call
     * overwrites them.
     */
    public void removeRedHighlight() {
        redRectangleDraw = false;
    }

    public void removeGreenHighlight() {
        greenRectangleDraw = false;
    }

    public void removeOrangeHighlight() {
        orangeRectangleDraw = false;
    }

    public void removeAllHighlights() {
        removeRedHighlight();
        removeGreenHighlight();
        removeOrangeHighlight();
    }

    public Rectangle2D.Double getGreenRectangle() {
        return greenRectangle;
    }

    public Rectangle2D.Double getRedRectangle() {
        return redRectangle;
    }

    public Rectangle2D.Double getOrangeRectangle() {
        return orangeRectangle;
    }

    public boolean redRectangleDraw() {
        return redRectangleDraw;
    }

    public boolean greenRectangleDraw() {
        return greenRectangleDraw;
    }

    public boolean orangeRectangleDraw() {
        return orangeRectangleDraw;
    }

    public Font getFont() {
        return font;
    }
}//end Area
