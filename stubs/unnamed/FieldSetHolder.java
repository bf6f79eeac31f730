// Stand-in for the protobuf library's extension field set (outside library).
package unnamed;

public class FieldSetHolder {
}
