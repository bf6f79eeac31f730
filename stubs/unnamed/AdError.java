// Stand-in for the ad SDK's custom ad size value (outside SDK).
package unnamed;

public class AdError {

	public final int width;
	public final int height;
	public final String adSizeString;

	public AdError(int width, int height, String adSizeString) {
		this.width = width;
		this.height = height;
		this.adSizeString = adSizeString;
	}
}
