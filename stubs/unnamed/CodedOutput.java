// Stand-in for the protobuf library's coded output stream (outside library).
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes varints, tags and length-delimited messages in the protobuf wire format. */
public class CodedOutput {
	private final OutputStream out;

	public CodedOutput(OutputStream out) {
		this.out = out;
	}

	/** Unsigned base-128 varint, low groups first. */
	public void writeVarint(int value) throws IOException {
		while ((value & ~0x7F) != 0) {
			out.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		out.write(value);
	}

	public void writeTag(int fieldNumber, int wireType) throws IOException {
		writeVarint(fieldNumber << 3 | wireType);
	}

	/** Length prefix, then the body. */
	public void writeMessage(ProtoMessage message) throws IOException {
		writeVarint(message.getSerializedSize());
		message.writeTo(this);
	}

	public static int computeTagSize(int fieldNumber) {
		return varintSize(fieldNumber << 3);
	}

	/** Tag, length prefix and body. */
	public static int computeMessageSize(int fieldNumber, ProtoMessage message) {
		int size = message.getSerializedSize();
		return computeTagSize(fieldNumber) + varintSize(size) + size;
	}

	private static int varintSize(int value) {
		int size = 1;
		while ((value & ~0x7F) != 0) {
			value >>>= 7;
			size++;
		}
		return size;
	}
}
