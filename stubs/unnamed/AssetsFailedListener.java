// Stand-in for the ad SDK's "native assets failed" event listener (outside SDK).
package unnamed;

import java.util.concurrent.CountDownLatch;

public class AssetsFailedListener implements Runnable {

	private final CountDownLatch latch;

	public AssetsFailedListener(CountDownLatch latch) {
		this.latch = latch;
	}

	@Override
	public void run() {
		latch.countDown();
	}
}
