// Stand-in for the protobuf library's extendable message base class (outside library).
package unnamed;

/** A message that can carry extension fields. */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends ProtoMessage {
}
