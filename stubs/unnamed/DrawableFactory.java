// Stand-in for the +1 button's background drawable factory (outside SDK).
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableFactory {

	public abstract boolean isAvailable();

	public abstract Drawable getDrawable(int size);
}
