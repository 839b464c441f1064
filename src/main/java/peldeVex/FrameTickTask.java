package peldeVex;

import java.util.TimerTask;

/**
 * 
 * This timer task is responsible for rotating the frame and refreshing the
 * splash screen.
 * 
 */

final class FrameTickTask extends TimerTask {
    /**
     * The Canvas object on which the splash screen is painted.
     * @see LoadingCanvas
     */
	private LoadingCanvas canvas;

    /**
     * Constructor which stores the canvas.
     * 
     * @param canvas 
     *            the LoadingCanvas object on which the splash screen is painted
     */
	public FrameTickTask(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

    /**
     * Changes the frame and repaints the splash screen; after 30 ticks the
     * loading is finished.
     */
	public final void run() {
            canvas.loadingSprite.nextFrame();
        canvas.loadTick++;
        // textX drops by screenWidth/12 each tick. With a screenWidth below 12 it does not move.
        canvas.textX = canvas.textX - (canvas.screenWidth / 12);

        System.out.println("count = "+canvas.loadTick);
		// This runs on every tick from the 30th onward, not only once, as long as the task keeps
		// running.
		if(canvas.loadTick >= 30){
			if(canvas.fullScreen){		
				 canvas.midlet.continueApp();
			}else{
				 canvas.midlet.exitApp();
			}
			canvas.refresh();
		}
		canvas.repaint();
		// Painting is forced at once so the frame is shown before the next tick.
		canvas.serviceRepaints();
	}
}
