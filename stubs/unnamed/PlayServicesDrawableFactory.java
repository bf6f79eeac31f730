// Stand-in for the +1 drawable factories that take their drawables from Play services (outside SDK).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

abstract class PlayServicesDrawableFactory extends DrawableFactory {

	private static final String GMS_PACKAGE = "com.google.android.gms";
	private static final String[] SIZE_NAMES = {"small", "medium", "tall", "standard"};

	/** Play services' resources, or null when it is not installed. */
	private final Resources resources;
	/** What follows "ic_plusone_<size>" in the drawable's name. */
	private final String suffix;

	PlayServicesDrawableFactory(Context context, String suffix) {
		Resources found = null;
		try {
			found = context.createPackageContext(GMS_PACKAGE, Context.CONTEXT_IGNORE_SECURITY).getResources();
		} catch (PackageManager.NameNotFoundException e) {
		}
		this.resources = found;
		this.suffix = suffix;
	}

	@Override
	public boolean isAvailable() {
		return resources != null && id(3) != 0;
	}

	@Override
	public Drawable getDrawable(int size) {
		return resources.getDrawable(id(size));
	}

	/** Size codes 0, 1 and 2 are small, medium and tall; any other code is standard. */
	private int id(int size) {
		String name = size >= 0 && size < 3 ? SIZE_NAMES[size] : SIZE_NAMES[3];
		return resources.getIdentifier("ic_plusone_" + name + suffix, "drawable", GMS_PACKAGE);
	}
}
