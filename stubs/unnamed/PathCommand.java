// Stand-in for the graphics library's path-data node (outside library).
package unnamed;

/** One path command: its letter and its numbers. */
public class PathCommand {
	public final char type;
	public final float[] params;

	public PathCommand(char type, float[] params) {
		this.type = type;
		this.params = params;
	}

	/** A copy that shares nothing with node. */
	public PathCommand(PathCommand node) {
		this.type = node.type;
		this.params = node.params.clone();
	}
}
