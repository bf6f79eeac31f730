// Stand-in for the ad SDK's ad size with its standard presets (outside SDK).
package unnamed;

public class AdSize {

	public static final AdSize PRESET_1 = new AdSize(320, 50);
	public static final AdSize PRESET_2 = new AdSize(300, 250);
	public static final AdSize PRESET_3 = new AdSize(468, 60);
	public static final AdSize PRESET_4 = new AdSize(728, 90);
	public static final AdSize PRESET_5 = new AdSize(160, 600);
	public static final AdSize PRESET_6 = new AdSize(-1, -2);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public AdSize(AdError size) {
		this(size.width, size.height);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
