/*
 * Immutable wrapper holding one RegisterActivity, handed to the date-of-birth dialog.
 */
package app.bpjs.mobile;

public final class ActivityHolder {

	public final RegisterActivity activity;

	public ActivityHolder(RegisterActivity activity) {
		this.activity = activity;
	}
}
