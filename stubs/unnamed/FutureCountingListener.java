// Stand-in for the concurrency library's all-of counting listener (outside library).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs when one of the futures is done; the last one to finish completes the combined future with
 * every value in order, or with the failure when one of them failed.
 */
public class FutureCountingListener<V> implements Runnable {
	private final AtomicInteger doneCount;
	private final int total;
	private final SettableFuture<List<V>> combined;
	private final List<ListenableFuture<V>> futures;

	public FutureCountingListener(AtomicInteger doneCount, int total, SettableFuture<List<V>> combined,
			List<ListenableFuture<V>> futures) {
		this.doneCount = doneCount;
		this.total = total;
		this.combined = combined;
		this.futures = futures;
	}

	@Override
	public void run() {
		if (doneCount.incrementAndGet() < total) {
			return;
		}
		List<V> values = new ArrayList<>();
		try {
			for (ListenableFuture<V> future : futures) {
				values.add(future.get());
			}
			combined.complete(values);
		} catch (Exception e) {
			combined.completeExceptionally(e instanceof ExecutionException ? e.getCause() : e);
		}
	}
}
