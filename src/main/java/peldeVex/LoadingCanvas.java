/*
 * Canvas shown while an ad is fetched, and afterwards the ad itself with softkey commands.
 * startAds builds an AdManager at the current canvas size, requests ads and starts a 500 ms timer;
 * adsReceived and adsReceivedError both end with refresh, which cancels that timer. With an image,
 * the ad is painted and Click and Option commands are added. With no image or on error, the midlet
 * continues when fullScreen is set and exits otherwise. fullScreen also picks the follow-up menu:
 * Option leads to Skip (continue) in full-screen mode and to Exit otherwise.
 */
package peldeVex;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.AdManager;
import src.com.moonglabs.AdsListener;

public final class LoadingCanvas extends
        Canvas implements
        AdsListener, CommandListener {
    /**
     * Static, so each startAds call replaces the manager shared by every instance.
     */
    private static AdManager adManager;

    ApplicationMidlet midlet;

    /**
     * Once non-null, paint shows only this image in place of the loading text and sprite.
     */
    private Image adImage = null;

    private Timer timer;

    /**
     * Drawn on one line starting at textX, so most of the text runs off the right edge.
     */
    private String loadingText = "Bright Apps believes in rapid, iterative customer driven development. "
            +
            "Please download and try our products! As we are continually updating our products we welcome your suggestions. Send feedback to support@studio.example";

    private Image loadingSheet;

    /**
     * Reset to 0 by startAds and not otherwise changed here.
     */
    int loadTick;

    public Sprite loadingSprite;

    /**
     * Field initialisers run before the constructor body, so these hold the canvas size at
     * creation; sizeChanged and startAds update them.
     */
    int screenWidth = getWidth();

    private int screenHeight = getHeight();

    private Font loadingFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     * Left edge of the loading text, three quarters of the way across: 180 on a 240-wide canvas.
     */
    public int textX = (screenWidth * 3) / 4;

    private String adLink;

    /**
     * Chooses the continue or exit path for missing ads and which option menu follows; set by
     * startAds.
     */
    boolean fullScreen = true;

    private Command clickCommand;

    private Command optionCommand;

    private Command secondOptionCommand;

    private Command skipCommand;

    private Command exitCommand;

    /**
     * Plays all twelve frames of the sheet in order.
     */
    private int[] frames = new int[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
    };

    public final void sizeChanged(int w, int h) {

        screenHeight = h;
        screenWidth = w;
    }

    /********************************************************************************
     * Construct the Canvas
     * 
     * @param midlet
     */
    public LoadingCanvas(ApplicationMidlet midlet) {
        // Any image or sprite failure is caught and ignored, leaving loadingSheet and
        // loadingSprite unset; midlet is still stored afterwards.
        try {

            // The sheet is scaled to twelve equal frames. Example on 240 by 400: (int)(240 *
            // 0.14583333333333334) is 35, times 12 gives 420 wide, and (int)(400 * 0.109375) is 43
            // high, so each frame is 35 by 43.
            int loadingWidth = (int) (screenWidth * 0.14583333333333334) * 12;

            int loadingHeight = (int) (screenHeight * 0.109375);

            loadingSheet = RaceCanvas.scaleImage(
                    Image.createImage("/res/loading.png"),
                    loadingWidth, loadingHeight);

            // Frame width is a twelfth of the scaled sheet, matching the twelve entries in frames.
            loadingSprite = new Sprite(loadingSheet, loadingSheet
                    .getWidth() / 12, loadingSheet.getHeight());

            loadingSprite.setFrameSequence(frames);

        } catch (Exception e) {
        }
        this.midlet = midlet;

    }

    /********************************************************************************
     * 
     * Starts an ad request and the loading animation
     * 
     * @param fullScreen
     */
    public final void startAds(boolean fullScreen) {
        loadTick = 0;
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.fullScreen = fullScreen;
        adManager = new AdManager(midlet,
                GameConfig.appName,
                screenWidth,
                screenHeight,
                this,
                GameConfig.platform,
                "true");

        adManager.requestAds();
        startTimer();
    }

    /********************************************************************************
     * 
     * PAINT Canvas
     * 
     * @param gc
     */
    protected final void paint(Graphics gc) {
        // One platform value gets black on white and every other gets white on black. The
        // background is filled first so the previous frame is cleared.
        if (GameConfig.platform.equals("nokia1")) {
            gc.setColor(255, 255, 255);
        } else {
            gc.setColor(0, 0, 0);
        }
        gc.fillRect(0, 0, screenWidth, screenHeight);
        gc.setFont(loadingFont);
        if (GameConfig.platform.equals("nokia1")) {
            gc.setColor(0, 0, 0);
        } else {
            gc.setColor(255, 255, 255);
        }

        if (adImage != null) {
            gc.drawImage(adImage, screenWidth / 2, screenHeight / 2,
                    Graphics.VCENTER | Graphics.HCENTER);

        } else {

            // Drawn on a single line from textX, a third of the way down.
            gc.drawString(loadingText, textX, screenHeight / 3,
                    Graphics.TOP | Graphics.LEFT);

            // Centres one frame, since the sheet width over 24 is half of one frame. Example: a
            // 420-wide sheet gives 17, so on a 240-wide canvas the sprite's x is 103.
            loadingSprite.setPosition(screenWidth / 2 -
                    loadingSheet.getWidth() / 24, screenHeight / 2 -
                    loadingSheet.getHeight() / 2);

            loadingSprite.paint(gc);
        }

    }

    /********************************************************************************
     * 
     * Stops the loading animation timer
     * 
     */
    final void refresh() {
        // Nulling the timer lets startTimer create a fresh one on the next startAds; a second call
        // finds null and does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /********************************************************************************
     * 
     * ADS RECEIVED Canvas
     * 
     * @param v
     */
    public final void adsReceived(Vector v) {

        // Element 0 is taken as the image and element 1 as its link; a null image is handled as no
        // ad.
        adImage = (Image) v.elementAt(0);
        adLink = (String) v.elementAt(1);
        if (adImage != null) {
            if (fullScreen) {
                showEndFullScreenAd();
            } else {
                showEndAd();
            }
        } else {
            if (fullScreen) {
                midlet.continueApp();
            } else {
                midlet.exitApp();
            }
        }
        // Runs after the screen change, so the animation timer stops whichever branch was taken.
        refresh();

    }

    /********************************************************************************
     * 
     * 
     * ADS RECEIVED ERROR Canvas
     * 
     * @param i
     */
    public final void adsReceivedError(int i) {
        // Same fallback as a null image in adsReceived.
        if (fullScreen) {
            midlet.continueApp();
        } else {
            midlet.exitApp();
        }
        refresh();
    }

    /********************************************************************************
     * 
     * START TIMER for Canvas
     * 
     */
    final void startTimer() {
        // The guard keeps one timer at a time; FrameTickTask first runs after 500 ms and then
        // every 500 ms.
        if (timer == null) {
            this.timer = new Timer();
            timer.schedule(new FrameTickTask(this), 500, 500);
        }
    }

    /********************************************************************************
     * 
     * Command Action
     * 
     * @param c
     * @param d
     */
    public final void commandAction(Command c, Displayable d) {
        // The checks are separate ifs comparing by reference, so only the Command objects most
        // recently built by the show methods can match; each show method creates new ones.
        if (c == clickCommand) {
            try {
                // adLink comes from the last adsReceived; a missing handler is only logged.
                midlet.platformRequest(adLink);
            } catch (ConnectionNotFoundException cE) {
                System.out.println("Exception commandAction : " + cE);
            }
        }

        if (c == optionCommand) {

            showOptionMenu();

        }

        if (c == secondOptionCommand) {

            showSecondOptionMenu();

        }

        if (c == skipCommand) {

            midlet.continueApp();
        }

        if (c == exitCommand) {

            midlet.exitApp();
        }

    }

    /********************************************************************************
     * 
     * SHOW END AD
     * 
     */
    private final void showEndAd() {
        // The repaint is forced before the commands change, so the ad is on screen first.
        repaint();
        serviceRepaints();
        // An exception from removing Skip is logged, so the Click and Option commands are still
        // added.
        try {
            removeCommand(skipCommand);
        } catch (Exception e) {
            System.out.println("Exception in showEndAd " + e);
        }
        clickCommand = new Command("Click", Command.OK, 1);
        secondOptionCommand = new Command("Option", Command.OK, 2);
        addCommand(clickCommand);
        addCommand(secondOptionCommand);
        setCommandListener(this);

    }

    /********************************************************************************
     * 
     * SHOW OPTION MENU
     * 
     */
    private final void showOptionMenu() {
        // Replaces Click and the full-screen Option with a single Skip, which commandAction maps
        // to continueApp.
        repaint();
        serviceRepaints();
        try {
            removeCommand(clickCommand);
            removeCommand(optionCommand);
        } catch (Exception e) {
            System.out.println("Exception in showOptionMenu " + e);
        }
        skipCommand = new Command("Skip", Command.CANCEL, 2);
        addCommand(skipCommand);
        setCommandListener(this);

    }

    /********************************************************************************
     * 
     * SHOW SECOND OPTION MENU AD
     * 
     */
    private final void showSecondOptionMenu() {
        // Replaces Click and the non-full-screen Option with a single Exit, which commandAction
        // maps to exitApp.
        repaint();
        serviceRepaints();
        try {
            removeCommand(clickCommand);
            removeCommand(secondOptionCommand);
        } catch (Exception e) {
            System.out.println("Exception in showOptionMenu " + e);
        }

        exitCommand = new Command("Exit", Command.CANCEL, 2);
        addCommand(exitCommand);
        setCommandListener(this);

    }

    /********************************************************************************
     * 
     * SHOW END FULL SCREEN AD
     * 
     */
    private final void showEndFullScreenAd() {
        repaint();
        serviceRepaints();

        // Unlike showEndAd, nothing is removed first; optionCommand here leads to showOptionMenu.
        clickCommand = new Command("Click", Command.OK, 1);
        optionCommand = new Command("Option", Command.OK, 2);
        addCommand(clickCommand);
        addCommand(optionCommand);
        setCommandListener(this);

    }

}
