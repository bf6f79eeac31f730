// Stand-in for the +1 drawable factory that uses the older Play services' +1 drawables (outside SDK).
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class LegacyDrawableFactory extends DrawableFactory {

	private final Resources resources;

	public LegacyDrawableFactory(Context context, byte unused) {
		resources = gmsResources(context);
	}

	@Override
	public boolean isAvailable() {
		return resources != null && id(3) != 0;
	}

	@Override
	public Drawable getDrawable(int size) {
		return resources.getDrawable(id(size));
	}

	private int id(int size) {
		return resources.getIdentifier("ic_plusone_" + sizeName(size), "drawable", GMS_PACKAGE);
	}
}
