// Stand-in for the ad SDK's native app-install ad assets (outside SDK).
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface NativeAdSource {

	String getHeadline();

	List<ImageHandle> getImages();

	String getBody();

	ImageHandle getIcon();

	String getCallToAction();

	double getStarRating();

	String getStore();

	String getPrice();

	Bundle getExtras();
}
