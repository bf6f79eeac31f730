// Stand-in for the ad SDK's native ad mapper binder interface (outside SDK).
package unnamed;

import android.os.RemoteException;

public interface NativeAdMapper {

	NativeAdSource getSource() throws RemoteException;

	NativeAdMetadata getMetadata() throws RemoteException;
}
