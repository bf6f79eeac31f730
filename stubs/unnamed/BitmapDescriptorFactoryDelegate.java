// Stand-in for the maps SDK's bitmap descriptor factory binder interface (outside SDK).
package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;

public interface BitmapDescriptorFactoryDelegate {

	AdapterHandle create(Bitmap image) throws RemoteException;

	/** A default marker tinted with the given hue. */
	AdapterHandle create(float hue) throws RemoteException;
}
