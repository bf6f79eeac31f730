// Stand-in for the protobuf library's value message (outside library).
package unnamed;

/** A typed value with its escaping codes. */
public class RequestMessage {
	/** The value's type; 1 is a string. */
	public int type;
	/** Escapings to apply, e.g. 12 for URI escaping. */
	public int[] codes = new int[0];
	public boolean flag;
	/** The value when type is 1. */
	public String string;
}
