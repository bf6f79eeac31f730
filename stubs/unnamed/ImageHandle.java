// Stand-in for the ad SDK's native image binder interface (outside SDK).
package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface ImageHandle extends IInterface {

	Uri getUri() throws RemoteException;

	AdapterHandle getWrappedDrawable() throws RemoteException;
}
