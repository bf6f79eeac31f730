// Stand-in for the concurrency library's listenable future (outside library).
package unnamed;

import java.util.concurrent.Future;

/** A future that runs listeners once it is done. */
public interface ListenableFuture<V> extends Future<V> {

	/**
	 * Takes no executor, unlike the library's addListener.
	 */
	void addListener(Runnable listener);
}
