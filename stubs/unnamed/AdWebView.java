// Stand-in for the ad SDK's ad web view (outside SDK).
package unnamed;

import android.view.View;

public interface AdWebView {

	View.OnClickListener getClickListener();

	View getView();

	EventRouter getEventRouter();

	void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

	void loadData(String data, String mimeType, String encoding);
}
