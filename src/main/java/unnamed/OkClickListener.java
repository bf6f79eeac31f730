/*
 * Dismisses the dialog whatever button index it is given, so it can serve any button.
 */
package unnamed;

import android.content.DialogInterface;

/** The "Oke" button of an alert: it closes the dialog. */
public class OkClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
