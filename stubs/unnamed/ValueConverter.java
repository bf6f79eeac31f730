// Stand-in for the protobuf library's value conversions (outside library).
package unnamed;

/** Converts between RequestMessage values and plain objects; only string values exist here. */
public class ValueConverter {

	public static RequestMessage toValue(String s) {
		RequestMessage value = new RequestMessage();
		value.type = 1;
		value.string = s;
		return value;
	}

	/** The string of a string value, null for any other type. */
	public static Object asObject(RequestMessage value) {
		return value.type == 1 ? value.string : null;
	}

	/** The value as text; "" when it has none. */
	public static String asString(RequestMessage value) {
		Object o = asObject(value);
		return o == null ? "" : o.toString();
	}
}
