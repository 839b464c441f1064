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

    	
    	// The value copied from adUrl is immediately overwritten, so a null URL always ends up as
    	// the fixed site.
    	if(MenuCanvas.topAdUrl == null){
    		MenuCanvas.topAdUrl = menu.adUrl;
    		MenuCanvas.topAdUrl = "http://www.pinegames.example/";
    	}
    	if(MenuCanvas.bottomAdUrl == null){
    		MenuCanvas.bottomAdUrl = menu.adUrl;
    		MenuCanvas.bottomAdUrl = "http://www.pinegames.example/";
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
