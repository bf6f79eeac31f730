// Stand-in for the ad SDK's "native assets loaded" event listener (outside SDK).
package unnamed;

import java.util.concurrent.CountDownLatch;

public class AssetsLoadedListener implements Runnable {

	private final CountDownLatch latch;

	public AssetsLoadedListener(CountDownLatch latch) {
		this.latch = latch;
	}

	@Override
	public void run() {
		latch.countDown();
	}
}
