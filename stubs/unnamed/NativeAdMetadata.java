// Stand-in for the ad SDK's native content ad assets (outside SDK).
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface NativeAdMetadata {

	String getHeadline();

	List<ImageHandle> getImages();

	String getBody();

	ImageHandle getLogo();

	String getCallToAction();

	String getAdvertiser();

	Bundle getExtras();
}
