// Stand-in for the ad SDK's mediation adapter binder interface (outside SDK).
package unnamed;

import android.os.RemoteException;

public interface MediationAdapter {

	AdapterHandle getWrappedView() throws RemoteException;
}
