// Stand-in for the maps SDK's bitmap descriptor (outside SDK).
package unnamed;

public class BitmapDescriptor {

	private final AdapterHandle handle;

	public BitmapDescriptor(AdapterHandle handle) {
		this.handle = handle;
	}
}
