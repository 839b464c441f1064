package peldeVex;

/**
 * Keeps the full-screen ad loaded: asks for an ad, then waits before asking again, so that a
 * closed ad leaves the result panel in use for a while.
 */
final class AdLoadThread implements Runnable {

	/**
	 * Sixty seconds between ad requests.
	 */
	private static final long PAUSE = 60000;

	private FullScreenAd ad;

	public AdLoadThread(FullScreenAd ad) {
		this.ad = ad;
	}

	public final void run() {
		while (true) {
			ad.refresh();
			try {
				Thread.sleep(PAUSE);
			} catch (InterruptedException e) {
				// An interrupt is the only way this loop ends.
				return;
			}
		}
	}
}
