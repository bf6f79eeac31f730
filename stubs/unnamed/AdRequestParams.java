// Stand-in for the ad SDK's ad request parcel (outside SDK).
package unnamed;

import android.location.Location;

import java.util.List;

public class AdRequestParams {

	public List<String> tags;
	public long dateMillis;
	public int genderCode;
	public boolean flag;
	public Location location;
}
