// Stand-in for the maps SDK's camera update (outside SDK).
package unnamed;

public class CameraUpdate {

	private final AdapterHandle handle;

	public CameraUpdate(AdapterHandle handle) {
		this.handle = handle;
	}
}
