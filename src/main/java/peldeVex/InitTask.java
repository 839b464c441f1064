/*
 * Runs as a timer task that repaints the menu screen on each tick, sets a fixed default for either
 * link URL still null, and periodically calls the menu's full refresh.
 */
package peldeVex;

import java.util.TimerTask;

final class InitTask
    extends TimerTask
{

    private MenuCanvas menu;
    private int tick =1;

    public InitTask(MenuCanvas menu)
    {
        this.menu = menu;
    }

    public final void run()
    {
    	menu.refreshScreen();

    	
    	// A null link falls back to the fixed site.
    	if(MenuCanvas.topAdUrl == null){
    		MenuCanvas.topAdUrl = "http://www.pinegames.example/";
    	}
    	if(MenuCanvas.bottomAdUrl == null){
    		MenuCanvas.bottomAdUrl = "http://www.pinegames.example/";
    	}
    	
    	// The first refresh comes on run 25. Resetting to 0 and then incrementing leaves tick at
    	// 1, so later refreshes come every 24 runs.
    	if(tick%25 == 0){
			menu.refresh();
			tick = 0;
		}
    	tick++;
    }
}
