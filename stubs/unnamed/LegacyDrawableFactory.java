// Stand-in for the +1 drawable factory that uses the older Play services' +1 drawables (outside SDK).
package unnamed;

import android.content.Context;

public class LegacyDrawableFactory extends PlayServicesDrawableFactory {

	public LegacyDrawableFactory(Context context) {
		super(context, "");
	}
}
