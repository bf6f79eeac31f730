// Stand-in for the protobuf library's value-and-flag pair (outside library).
package unnamed;

/** A value with a flag that travels with it. */
public class ValuePair<T> {
	public final T first;
	public final boolean second;

	public ValuePair(T first, boolean second) {
		this.first = first;
		this.second = second;
	}
}
