// Stand-in for the parcel library's unchecked parse exception (outside library).
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/** A malformed parcel field, or a RemoteException rethrown unchecked. */
public class ParcelException extends RuntimeException {

	public ParcelException(String message, Parcel parcel) {
		super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
	}

	public ParcelException(RemoteException cause) {
		super(cause);
	}
}
