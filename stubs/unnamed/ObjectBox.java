// Stand-in for the maps library's object holder (outside library).
package unnamed;

/** Holds one object. */
public class ObjectBox {
	public final Object value;

	public ObjectBox(Object value) {
		this.value = value;
	}
}
