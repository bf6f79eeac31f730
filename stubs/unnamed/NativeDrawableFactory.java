// Stand-in for the +1 drawable factory that uses the current Play services' own +1 drawables (outside SDK).
package unnamed;

import android.content.Context;

public class NativeDrawableFactory extends PlayServicesDrawableFactory {

	public NativeDrawableFactory(Context context) {
		super(context, "_off_client");
	}
}
