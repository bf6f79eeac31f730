// Stand-in for the ad SDK's requested ad size (outside SDK).
package unnamed;

public class AdSizeSpec {

	public int width;
	public int height;
	public String name;
}
