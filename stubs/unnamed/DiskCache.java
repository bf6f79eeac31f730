// Stand-in for the HTTP library's disk cache (outside library); Volley's class does the work.
package unnamed;

import java.io.File;

import com.android.volley.toolbox.DiskBasedCache;

/** A response cache in a folder, with Volley's default size. */
public class DiskCache extends DiskBasedCache {

	/** The byte only marks this constructor; it is no size. */
	public DiskCache(File rootDirectory, byte unused) {
		super(rootDirectory);
	}
}
