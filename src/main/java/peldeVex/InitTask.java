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

    	
    	// The value copied from helpUrl is immediately overwritten, so a null URL always ends up as
    	// the fixed site.
    	if(MenuCanvas.buyUrl == null){
    		MenuCanvas.buyUrl = menu.helpUrl;
    		MenuCanvas.buyUrl = "http://www.pinegames.example/";
    	}
    	if(MenuCanvas.helpUrl == null){
    		MenuCanvas.helpUrl = menu.helpUrl;
    		MenuCanvas.helpUrl = "http://www.pinegames.example/";
    	}
    	
    	// A full refresh runs every 25th run. tick goes back to 1 after it, keeping the period at
    	// 25.
    	if(tick%25 == 0){
			menu.refresh();
			tick = 0;
		}
    	tick++;
    }
}
