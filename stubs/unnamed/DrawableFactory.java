// Stand-in for the +1 button's background drawable factory (outside SDK).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class DrawableFactory {

	static final String GMS_PACKAGE = "com.google.android.gms";
	private static final String[] SIZE_NAMES = {"small", "medium", "tall", "standard"};

	public abstract boolean isAvailable();

	public abstract Drawable getDrawable(int size);

	/** Play services' resources, or null when it is not installed. */
	static Resources gmsResources(Context context) {
		try {
			return context.createPackageContext(GMS_PACKAGE, Context.CONTEXT_IGNORE_SECURITY).getResources();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Size codes 0, 1 and 2 are small, medium and tall; any other code is standard. */
	static String sizeName(int size) {
		return size >= 0 && size < 3 ? SIZE_NAMES[size] : SIZE_NAMES[3];
	}
}
