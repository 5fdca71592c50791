/*
 * Swing panel that, on its own thread, redraws an algorithm's code listing every period
 * milliseconds. Each frame is drawn into an off-screen image and then copied onto the panel.
 * startVisual starts the thread running run(). While it is not paused, each iteration calls
 * gameUpdate, then gameRender (which fills the background and calls codeListing on the algorithm),
 * then paintScreen. pauseVisual and resumeVisual only change the isPaused flag, and stopVisual
 * lets the loop end. setAlgorithm must be called before startVisual, because gameRender uses the
 * algorithm without a null check.
 */
package braritec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * CodePanel.java - panel zobrazuje kód algoritmu
 */
public class CodePanel extends JPanel implements Runnable
{
    private static final long serialVersionUID = 1L;
    private static final int PanelWIDTH = 450;
    private static final int PanelHEIGHT = 450;
    /**
     * After this many iterations in a row with no time left to sleep, run yields once so other
     * threads can run.
     */
    private static final int NO_DELAYS_PER_YIELD = 16;
    /**
     * Upper limit on the catch-up gameUpdate calls made in one iteration.
     */
    private static int MAX_FRAME_SKIPS = 5;
    private Thread animator;
    private volatile boolean running = false;
    private volatile boolean isPaused = false;
    /**
     * Target length of one loop iteration in milliseconds (200).
     */
    private long period;
    private Font font;
    /**
     * Graphics of dbImage; it stays null until the first successful gameRender creates the image.
     */
    Graphics2D dbg;
    private Image dbImage = null;
    private ModulAlg algorithm;
    private boolean stop;

    public CodePanel()
    {
        stop = false;
        period = 200L;
        setPreferredSize(new Dimension(PanelWIDTH + 10, PanelHEIGHT));
        font = new Font("SansSerif", Font.BOLD, 15);
        getFontMetrics(font);
        running = false;
    }

    /**
     * start animácie
     */
    public void startVisual()
    {
        // A new thread starts only when none exists or the previous loop has ended; running
        // becomes true here, so two quick calls start one thread, and a thread left from
        // stopVisual ends.
        if ((animator == null) || !running)
        {
            running = true;
            animator = new Thread(this);
            animator.start();
        }
    }

    /**
     * znovu spustenie vizualizácie
     */
    public void resumeVisual()
    {
        isPaused = false;
    }

    /**
     * pauza vizualizácie
     */
    public void pauseVisual()
    {
        isPaused = true;

    }

    /**
     * stop vizualizácie
     */
    public void stopVisual()
    {
        running = false;
    }

    /**
     * vlákno vizualizácie
     */
    public void run()
    {
        long overSleepTime = 0L;
        int noDelays = 0;
        long excess = 0L;
        long beforeTime = System.currentTimeMillis();
        long afterTime;
        long timeDiff;
        long sleepTime;
        // The loop also ends when startVisual has replaced animator with a newer thread, so an old
        // thread cannot keep drawing.
        while (running && (animator == Thread.currentThread()))
        {
            if (!isPaused)
            {
                gameUpdate();
                gameRender();
                paintScreen();
            }
            afterTime = System.currentTimeMillis();
            timeDiff = afterTime - beforeTime;
            // The time left in the period, minus the oversleep from last time; for example, period
            // 200, work 50 and oversleep 10 give a sleep of 140.
            sleepTime = (period - timeDiff) - overSleepTime;
            if (sleepTime > 0)
            {
                try
                {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException ignored)
                {
                }
                // How much longer than asked the sleep lasted; the next iteration sleeps that much
                // less.
                overSleepTime = (System.currentTimeMillis() - afterTime) - sleepTime;
            } else
            {
                // Lateness adds up here: a 260 ms iteration gives sleepTime -60, so excess grows
                // by 60.
                excess -= sleepTime;
                overSleepTime = 0L;
                if (++noDelays >= NO_DELAYS_PER_YIELD)
                {
                    Thread.yield();
                    noDelays = 0;
                }
            }
            beforeTime = System.currentTimeMillis();
            int skips = 0;
            // Once excess passes one period, updates run without rendering, each using up one
            // period; an excess of 450 gives two updates and leaves 50.
            while ((excess > period) && (skips < MAX_FRAME_SKIPS))
            {
                excess -= period;
                gameUpdate();
                skips++;
            }
        }

    }//run

    private void gameUpdate()
    {
        if (!isPaused)
        {

        }
    }

    /**
     * Paints the background over the buffered image and copies it to the panel, wiping the shown
     * listing until the next gameRender.
     */
    public void clear()
    {
        // dbg exists only after the first gameRender; before it there is nothing to clear.
        if (dbg == null)
            return;
        dbg.setColor(new Color(238, 238, 238));
        dbg.fillRect(0, 0, PanelWIDTH, PanelHEIGHT);

        try
        {
            Graphics2D g = (Graphics2D) this.getGraphics();
            if ((g != null) && (dbImage != null))
                g.drawImage(dbImage, 5, 15, null);

            Toolkit.getDefaultToolkit().sync();
            g.dispose();
        } catch (Exception e)
        {
            System.out.println("Graphics Context error: " + e);
        }
    }

    private void gameRender()
    {
        // createImage can return null while the panel is not displayable; that frame is then
        // skipped and retried on the next iteration.
        if (dbImage == null)
        {
            dbImage = createImage(PanelWIDTH, PanelHEIGHT);
            if (dbImage == null)
            {
                System.out.println("dbImage is null");
                return;
            } else
                dbg = (Graphics2D) dbImage.getGraphics();
        }

        dbg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Same background colour that clear uses, so a cleared panel and a fresh frame look alike.
        dbg.setColor(new Color(238, 238, 238));
        dbg.fillRect(0, 0, PanelWIDTH, PanelHEIGHT);

        dbg.setColor(Color.black);
        dbg.setFont(new Font("DialogInput", Font.PLAIN, 15));
        // The algorithm draws its own listing onto the buffer, using the black colour and font
        // just set.
        algorithm.codeListing(dbg);
    }//gameRender

    private void paintScreen()
    {
        try
        {
            // getGraphics gives null while the panel is not displayed; the image is drawn offset
            // by 5,15.
            Graphics2D g = (Graphics2D) this.getGraphics();
            if ((g != null) && (dbImage != null))
                g.drawImage(dbImage, 5, 15, null);
            Toolkit.getDefaultToolkit().sync();
            g.dispose();
        } catch (Exception e)
        {
            System.out.println("Graphics Context error: " + e);
        }
    }

    public void setFontSize(int value)
    {
        getFontMetrics(new Font("SansSerif", Font.BOLD, value));
    }

    public void setAlgorithm(ModulAlg algorithm)
    {
        this.algorithm = algorithm;
    }

}
