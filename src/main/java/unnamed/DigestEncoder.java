/*
 * Base64-encodes digest bytes with NO_WRAP, so long output gets no line breaks.
 */
package unnamed;

import android.util.Base64;

/** Makes digest bytes printable: Base64 without line breaks. */
public class DigestEncoder {

	public static byte[] encode(byte[] digest) {
		return Base64.encode(digest, Base64.NO_WRAP);
	}
}
