// Stand-in for the concurrency library's settable future (outside library); CompletableFuture does the work.
package unnamed;

import java.util.concurrent.CompletableFuture;

/** A future completed by complete(value) or completeExceptionally(error). */
public class SettableFuture<T> extends CompletableFuture<T> implements ListenableFuture<T> {

	/** Runs listener when done, at once if already done. */
	@Override
	public void addListener(Runnable listener) {
		// Runs on the completing thread, not on an executor passed in as the library's version
		// does.
		whenComplete((value, error) -> listener.run());
	}
}
