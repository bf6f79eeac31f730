/*
 * A one-method listener whose T fixes the type of each value it receives.
 */
package unnamed;

/** Receives values one at a time. */
public interface ValueListener<T> {
	void onValue(T value);
}
