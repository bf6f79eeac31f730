/*
 * AppHelper.post calls exactly one of the two methods per answer.
 */
package unnamed;

import app.bpjs.mobile.models.MyException;

/** Receives the server's answer on the main thread. */
public interface ResponseCallback {
	void onSuccess(Object response);

	void onError(MyException error);
}
