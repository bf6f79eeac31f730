// Stand-in for the protobuf library's extension-field writer interface (outside library).
package unnamed;

/** Writes one extension field. */
public interface WireField {
}
