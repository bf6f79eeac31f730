// Stand-in for the maps SDK's camera update factory binder interface (outside SDK).
package unnamed;

import android.os.RemoteException;

public interface CameraUpdateFactoryDelegate {

	AdapterHandle create(CameraUpdateParams params, int padding) throws RemoteException;
}
