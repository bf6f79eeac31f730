/*
 * A ProgressDialog preset with its loading message; BPJSOnlineActivity shows one until its page
 * finishes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinner shown while pages load. */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage("Memuat...");
	}
}
