/*
 * Operations an algorithm module provides: advancing and stopping it, drawing its state and code
 * listing, and drawing text and rectangles.
 */
package braritec;

import java.awt.Graphics2D;

public interface ModulAlg
{
    public void continueAlgorithm();
    public void draw(Graphics2D g);
    public void codeListing(Graphics2D g);
    public void algorithmStop();
    public void drawText(String text, int x, int y, int size);
    public void rectangleClear(int x, int y, int width, int height);
    public void rectangle(int x, int y, int width, int height, int size);
}
