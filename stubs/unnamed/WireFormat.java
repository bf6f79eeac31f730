// Stand-in for the protobuf library's wire-format helpers (outside library).
package unnamed;

/** A tag is the field number shifted left by 3 with the wire type in the low 3 bits. */
public class WireFormat {

	public static int getTagFieldNumber(int tag) {
		return tag >>> 3;
	}
}
