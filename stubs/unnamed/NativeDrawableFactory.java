// Stand-in for the +1 drawable factory that uses the current Play services' own +1 drawables (outside SDK).
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class NativeDrawableFactory extends DrawableFactory {

	private final Resources resources;

	public NativeDrawableFactory(Context context, byte unused) {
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
		return resources.getIdentifier("ic_plusone_" + sizeName(size) + "_off_client", "drawable", GMS_PACKAGE);
	}
}
