// Stand-in for the maps library's object holder (outside library).
package unnamed;

/** Holds one object. */
public class ObjectBox {
	public final Object value;

	/** The byte only marks this constructor. */
	public ObjectBox(Object value, byte unused) {
		this.value = value;
	}
}
