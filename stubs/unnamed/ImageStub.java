// Stand-in for the ad SDK's native image binder stub (outside SDK).
package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * Unlike a generated binder stub, no onTransact handles calls from other processes.
 */
public abstract class ImageStub extends Binder implements ImageHandle {

	private static final String DESCRIPTOR = "unnamed.ImageHandle";

	public ImageStub() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/** Only an image served in this process is found; a remote binder gives null. */
	public static ImageHandle asInterface(IBinder binder) {
		return binder == null ? null : (ImageHandle) binder.queryLocalInterface(DESCRIPTOR);
	}
}
