// Stand-in for the ad SDK's global-layout listener registration (outside SDK).
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class GlobalLayoutWatcher {

	private final View view;
	private final ViewTreeObserver.OnGlobalLayoutListener listener;

	public GlobalLayoutWatcher(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
		this.view = view;
		this.listener = listener;
	}

	public void attach() {
		view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}
}
