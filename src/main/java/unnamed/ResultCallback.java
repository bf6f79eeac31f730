/*
 * onResult takes Object rather than T, so implementers cast the result themselves.
 */
package unnamed;

/** Called once with a result. */
public interface ResultCallback<T> {
	void onResult(Object result);
}
