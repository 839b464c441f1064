/*
 * Runs a test screen for ads: startApp shows a form with three commands, and commandAction passes
 * them to an AdManager made in the constructor. Results come back through the AdsListener callback
 * adsReceived, which redraws the form and keeps the link that Click later hands to
 * AdManager.onClick. On destroy, a VservManager built from a static config table shows an end ad.
 */
package src.com.moonglabs;

import peldeVex.VservManager;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MoonglabsAdsTest extends MIDlet implements AdsListener,CommandListener{

    private Display display;

    public Form form;

    private Command getAdsCommand;

    private Command clickCommand;

    private Command exitCommand;

    /**
     * Created once in the constructor, with this MIDlet passed both as the first argument and as
     * the listener.
     */
    private AdManager adManager =null;

    /**
     * Stays null until adsReceived stores slot 1 of a result, so Click before any ad passes null.
     */
    private String adUrl=null;

	static Hashtable configHashTable;

	static MIDlet vservMidlet;

	/**
	 * Static, so the guard holds across destroyApp calls in the same run.
	 */
	static boolean isEndInstanceRunning = false;

    public MoonglabsAdsTest() {
	 adManager =new AdManager(this,"Example_Game_Android",240,320,this,"Other","true");

        form =new Form("Get Ads");

        getAdsCommand =new Command("Get New Ads", Command.OK,2);

        clickCommand =new Command("Click", Command.ITEM,2);

        exitCommand =new Command("exit", Command.EXIT,2);

    }

    public void startApp()  {
        display= Display.getDisplay(this);

        form.append("Sample Studio");
        form.addCommand(getAdsCommand);
        form.addCommand(clickCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    public void pauseApp() {

    }

    // Shows the exit ad, at most once per run.
    public void destroyApp(boolean unconditional){

			vservMidlet = this;
			if(isEndInstanceRunning)
			return;
			isEndInstanceRunning = true;
			// Filled only on the first call; every value is a string, and supportedScreens lists
			// sizes separated by "|".
			configHashTable = new Hashtable();
			configHashTable.put("cache","YOUR_ZONE_ID");
			configHashTable.put("staticAdOnlyOnFailure","false");
			configHashTable.put("viewMandatory","false");
			configHashTable.put("zoneId","YOUR_ZONE_ID");
			configHashTable.put("showAt","both");
			configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition","0");
			configHashTable.put("showAds","true");
			new VservManager(vservMidlet,configHashTable).showAtEnd();

     }

    public void commandAction(Command c, Displayable d) {
        if(c==getAdsCommand){
            // Clears the form first, so the old ad is gone even if no result comes back.
            form.deleteAll();
            adManager.requestAds();
        }else if(c==clickCommand){
            adManager.onClick(adUrl);

        }else if(c==exitCommand){
            System.exit(1);
        }
    }

    public void adsReceived(Vector result) {
             try {
             	// Expects slot 0 as an Image, slot 1 as the link and slot 3 as text; slot 2 is not
             	// read.
             	Image adLogoImage  = (Image)result.elementAt(0);
                 String adText = (String)result.elementAt(3);

                 form.deleteAll();

                 if(adLogoImage!=null)
                     form.append(adLogoImage);
                 else
                     form.append(adText);

                 adUrl = (String)result.elementAt(1);
                 // This is the static AdManager.adText, not the local adText read from slot 3.
                 form.append(AdManager.adText);
                 int size = adLogoImage.getHeight();
                 form.append("image size "+size);
                 display.setCurrent(form);
             } catch (Exception ex) {

             }
        }

    /**
     * Errors leave the form as commandAction cleared it.
     */
    public void adsReceivedError(int errorCode){
    }

}
