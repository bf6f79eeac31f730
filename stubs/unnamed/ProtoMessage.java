// Stand-in for the protobuf library's message base class (outside library).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A message that writes its fields in the protobuf wire format. */
public abstract class ProtoMessage {

	public abstract void writeTo(CodedOutput output) throws IOException;

	/** The number of bytes writeTo writes. */
	public int getSerializedSize() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			writeTo(new CodedOutput(bytes));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.size();
	}
}
