// Stand-in for the graphics library's path-number parse state (outside library).
package unnamed;

/** Where the current number ended and whether that character starts the next one. */
public class PathParseState {
	public int endPosition;
	public boolean stayOnChar;
}
