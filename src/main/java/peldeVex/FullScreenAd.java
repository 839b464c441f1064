/*
 * Shows one full-screen ad with a click button and a close button, and keeps a second ad in
 * reserve. adsReceived fills the reserve slot (loadedAd) only when it is empty, then moves it into
 * the shown slot (adImage) when nothing is on show. refresh asks the AdManager for more whenever
 * either slot is empty. setAdSize must run before drawAd or handlePointer, since it sets the size
 * and loads the button images they use; both also need adImage to be non-null. state picks which
 * button the select key acts on, and openAdLink and closeAd clear the shown ad and set
 * RaceCanvas2.currentState to gameState.
 */
package peldeVex;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.AdManager;
import src.com.moonglabs.AdsListener;

public final class FullScreenAd implements AdsListener {
    /**
     * URL paired with loadedAd; reset to empty when the reserve ad is promoted.
     */
    private String loadedAdUrl;

    private AdManager adManager;

    private String adUrl;

    private ApplicationMidlet midlet;

    private int width;

    private int height;

    /**
     * 1 means the click button is the current choice and 2 the close button; only handleKey
     * changes it.
     */
    private int state;

    private static Image clickButton;

    private static Image closeButton;

    private static Image clickButtonPressed;

    private static Image closeButtonPressed;

    /**
     * The ad on show. It is static, so every instance and other classes see the same value, and
     * setting it to null is what ends the display.
     */
    public static Image adImage = null;

    /**
     * Reserve ad waiting for adImage to become free.
     */
    private static Image loadedAd = null;

    public FullScreenAd(ApplicationMidlet midlet) {
        loadedAdUrl = "";
        adUrl = "";
        state = 1;

        this.midlet = midlet;

        adManager = new AdManager(this.midlet, GameConfig.appName,
                width, height, this, GameConfig.platform, "true");

        // The constructor returns without waiting for this thread.
        new Thread(new AdLoadThread(this)).start();
    }

    public final void refresh() {
        // Example: after closeAd, adImage is null while loadedAd may still hold an ad, so a
        // request goes out; when both slots are filled nothing is requested.
        if (adImage == null || loadedAd == null) {
            adManager.requestAds();
            System.out.println("IN GETAD");
        }
    }

    public final void adsReceivedError(int i) {
    }

    public final void adsReceived(Vector v) {
        // A new ad is kept only if the reserve is empty; otherwise the incoming vector is dropped.
        // Example: adImage is null, loadedAd holds A, and B arrives: B is dropped, A is promoted,
        // and the reserve empties for the next refresh.
        if (loadedAd == null) {
            loadedAd = (Image) v.elementAt(0);
            loadedAdUrl = (String) v.elementAt(1);
        }

        // promote the loaded ad when no ad is currently shown
        if (loadedAd != null && adImage == null) {

            adImage = loadedAd;
            adUrl = loadedAdUrl;

            loadedAd = null;
            loadedAdUrl = "";
        }
        System.out.println("addImg :" + adImage);
        System.out.println("addImg1 :" + loadedAd);
    }

    /**
     * Stores the size used to centre the ad and place the buttons, and loads the four 50 by 50
     * button images into static fields. If any load fails, the error is printed and the images
     * after it are not loaded.
     */
    public final void setAdSize(int width, int height) {
        this.height = height;
        this.width = width;

        try {
            FullScreenAd.clickButton = RaceCanvas.scaleImage(Image
                    .createImage("/res/FullAdIcon/click.png"), 50, 50);
            FullScreenAd.closeButton = RaceCanvas.scaleImage(Image
                    .createImage("/res/FullAdIcon/close.png"), 50, 50);
            FullScreenAd.clickButtonPressed = RaceCanvas.scaleImage(Image
                    .createImage("/res/FullAdIcon/click1.png"), 50, 50);
            FullScreenAd.closeButtonPressed = RaceCanvas.scaleImage(Image
                    .createImage("/res/FullAdIcon/close1.png"), 50, 50);
        } catch (Exception e) {
            System.out.println("Full Screen Ad Image Load Error");

        }
    }

    public final void drawAd(Graphics g) {

        System.out.println("IN AD DRAW");
        g.drawImage(FullScreenAd.adImage, this.width / 2, this.height / 2,
                Graphics.VCENTER | Graphics.HCENTER);
        // State 1 pairs the plain click image with the pressed close image, and state 2 swaps
        // them. Example with height 400, ad height 300 and button height 50: the click button
        // hangs from y 325 at the right edge, and the close button ends at y 75 at the left edge.
        if (state == 1) {

            g.drawImage(clickButton, this.width, (this.height +
                    adImage.getHeight() - clickButton.getHeight()) / 2,
                    Graphics.TOP | Graphics.RIGHT);
            g.drawImage(closeButtonPressed, 0, (this.height -
                    adImage.getHeight() + clickButton.getHeight()) / 2,
                    Graphics.BOTTOM | Graphics.LEFT);
        } else {

            g.drawImage(clickButtonPressed, this.width, (this.height +
                    adImage.getHeight() - clickButton.getHeight()) / 2,
                    Graphics.TOP | Graphics.RIGHT);
            g.drawImage(closeButton, 0, (this.height - adImage.getHeight() +
                    clickButton.getHeight()) / 2, Graphics.BOTTOM |
                    Graphics.LEFT);
        }

    }

    public final void handleKey(int code) {
        // device key codes: -1 up, -5 select, -2 down
        switch (code) {
        case -1:
            if (state == 1) {
                state = 2;
            } else {
                state = 1;
            }
            break;

        case -5:
            if (state == 1) {
                openAdLink();
            } else {
                closeAd();
            }
            break;

        case -2:
            if (state == 1) {
                state = 2;
            } else {
                state = 1;
            }
            break;
        }
    }

    public final void handlePointer(int x, int y) {
        // Hit boxes with the same example numbers: the click box is x between width-50 and width,
        // y between 325 and 350; the close box is x between 0 and 50, y between 25 and 100.
        if (x < this.width && x > this.width - clickButton.getWidth() &&
                y > (this.height + adImage.getHeight() - clickButton.getHeight()) / 2 &&
                y < (this.height + adImage.getHeight()) / 2) {
            openAdLink();
        }
        if (x < closeButtonPressed.getWidth() && x > 0 &&
                y > (this.height - adImage.getHeight() - clickButton.getHeight()) / 2 &&
                y < (this.height - adImage.getHeight()) / 2 + clickButton.getHeight()) {
            closeAd();
        }
    }

    private void openAdLink() {
        try {
            // currentState is switched before the request; adImage is cleared only if
            // platformRequest does not throw ConnectionNotFoundException.
            RaceCanvas2.currentState = RaceCanvas2.gameState;
            midlet.platformRequest(adUrl);
            FullScreenAd.adImage = null;
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static because it touches only static state; clearing adImage lets the next refresh request
     * a new ad.
     */
    private static void closeAd() {
        RaceCanvas2.currentState = RaceCanvas2.gameState;
        FullScreenAd.adImage = null;

    }
}
