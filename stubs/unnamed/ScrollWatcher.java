// Stand-in for the ad SDK's scroll-changed listener registration (outside SDK).
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollWatcher {

	private final View view;
	private final ViewTreeObserver.OnScrollChangedListener listener;

	public ScrollWatcher(View view, ViewTreeObserver.OnScrollChangedListener listener) {
		this.view = view;
		this.listener = listener;
	}

	public void attach() {
		view.getViewTreeObserver().addOnScrollChangedListener(listener);
	}
}
