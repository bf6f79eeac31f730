// Stand-in for the +1 drawable factory used without Play services: a plain grey button (outside SDK).
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class FallbackDrawableFactory extends DrawableFactory {

	/** Width and height in dp for size codes 0, 1, 2 and any other. */
	private static final int[][] SIZES_DP = {{24, 14}, {32, 20}, {50, 20}, {38, 24}};

	private final float density;

	public FallbackDrawableFactory(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public Drawable getDrawable(int size) {
		int[] dp = SIZES_DP[size >= 0 && size < 3 ? size : 3];
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(0xFFCCCCCC);
		drawable.setCornerRadius(3 * density);
		drawable.setSize((int) (dp[0] * density + 0.5f), (int) (dp[1] * density + 0.5f));
		return drawable;
	}
}
