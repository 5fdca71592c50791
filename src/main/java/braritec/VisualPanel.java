package braritec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class VisualPanel extends JPanel implements Runnable {

    private static final long serialVersionUID = 1L;
    private static final int panelWidth = 510;
    private static final int panelHeight = 330;
    private static final int NO_DELAYS_PER_YIELD = 16;
    private static int MAX_FRAME_SKIPS = 5;
// setup an animator object and rendering figures;
    private Thread animator;         // animating thread
    private volatile boolean running = false;        // used to stop the animation thread
    private volatile boolean isPaused = false;
    private long period;                //period for one update
    private boolean stop = false;
    private Font font;
// off screen rendering
    Graphics2D dbg;
    private Image dbImage = null;
/* Inicialize class objects */
    private ModulAlg algorithm;

    public VisualPanel() {
        period = 400;
        setPreferredSize(new Dimension(panelWidth + 10, panelHeight));
        font = new Font("SansSerif", Font.BOLD, 15);
        getFontMetrics(font);
        running = false;
    }

/**
 * Start animator (thread).
 */
    public void startVisual() {
        // A new thread is created only when none is running; running is set here, so repeated
        // starts do not create parallel animators, and a thread left from stopVisual ends.
        if (animator == null || !running) {
            running = true;
            animator = new Thread(this);
            animator.start();
        }
    }

    public void resumeVisual() {
        isPaused = false;
    }

    public void pauseVisual() {
        isPaused = true;
    }

    public void stopVisual() {
        running = false;
    }

    @Override
    public void run() {
        long beforeTime, afterTime, timeDiff, sleepTime;
        long overSleepTime = 0L;
        int noDelays = 0;
// Number of frames with a delay of 0 ms before the
// animation thread yields to other running threads.
        long excess = 0L;
// Excess time (sleepTime+overSleepTime) since last update
        beforeTime = System.currentTimeMillis();
        while (running && animator == Thread.currentThread()) {
            if (!isPaused()) {
                gameUpdate();
                gameRender();
                paintScreen();
            }
            afterTime = System.currentTimeMillis();
            timeDiff = afterTime - beforeTime;
// sleepTime = (time frame) - (time already used this cycle)
            sleepTime = (period - timeDiff) - overSleepTime;
            if (sleepTime > 0) {  // some time left in this cycle
                try {
                    Thread.sleep(sleepTime);  // already in ms
                } catch (InterruptedException ex) {
                }
                overSleepTime = (System.currentTimeMillis() - afterTime) - sleepTime;
            } else {    // sleepTime <= 0; this frame took longer than the period
                // Time overrun is accumulated here; once it passes one period, the catch-up loop
                // below runs updates without rendering, up to MAX_FRAME_SKIPS in a row.
                excess -= sleepTime;  // store excess time value
                overSleepTime = 0L;
                // After 16 frames in a row with no sleep, the thread yields so it does not starve
                // other threads.
                if (++noDelays >= NO_DELAYS_PER_YIELD) {
                    Thread.yield();   // give another thread a chance to run
                    noDelays = 0;
                }
            }
            beforeTime = System.currentTimeMillis();
/* If frame animation is taking too long, update the game state
without rendering it, to get the updates/sec nearer to
the required FPS. */
            int skips = 0;
            while ((excess > period) && (skips < MAX_FRAME_SKIPS)) {
                excess -= period;
                gameUpdate();     // update state but don't render
                skips++;
            }
        }
    }

    private void gameUpdate() {
        if (!isPaused()) {
// no state to update
        }
    }

    public void clear() {
        // dbg exists only after the first gameRender; before it there is nothing to clear.
        if (dbg == null) {
            return;
        }
// clear back buffer with grey
        dbg.setColor(new Color(238, 238, 238));
        dbg.fillRect(0, 0, panelWidth, panelHeight);
//Paint it
        try {
            Graphics2D g = (Graphics2D) this.getGraphics();
            if (g != null && dbImage != null) {
                g.drawImage(dbImage, 5, 15, null);
            }
            Toolkit.getDefaultToolkit().sync();
            // If getGraphics returned null, dispose throws NullPointerException, which is caught
            // and printed.
            g.dispose();
        } catch (Exception e) {
            System.out.println("Graphics Context error: " + e);
        }
    }

    private void gameRender() {
        if (dbImage == null) {
            dbImage = createImage(panelWidth, panelHeight);
            if (dbImage == null) {
                return;
            } else {
                dbg = (Graphics2D) dbImage.getGraphics();
            }
        }
// set up high quality rendering
        dbg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
// clear back buffer with grey
        dbg.setColor(new Color(238, 238, 238));
        dbg.fillRect(0, 0, panelWidth, panelHeight);
        dbg.setColor(Color.black);
// drawing calls for the game entities
        algorithm.draw(dbg);
    }

    private void paintScreen() {
        // place offscreen rendering onto the panel
        try {
            Graphics2D g = (Graphics2D) this.getGraphics();
            if (g != null && dbImage != null) {
                g.drawImage(dbImage, 5, 15, null);
            }
            Toolkit.getDefaultToolkit().sync();
            g.dispose();
        } catch (Exception e) {
            System.out.println("Graphics Context error: " + e);
        }
    }

/**
 * Set font size.
 * @param value
 */
    public void setFontSize(int value) {
        // The metrics are computed and then discarded; the stored font is not changed.
        getFontMetrics(new Font("SansSerif", Font.BOLD, value));
    }

    public void setAlgorithm(ModulAlg algorithm) {
        this.algorithm = algorithm;
    }

    public boolean isPaused() {
        return isPaused;
    }
}
