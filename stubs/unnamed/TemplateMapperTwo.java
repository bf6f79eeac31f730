// Stand-in for the ad SDK's app-install native template assets (outside SDK).
package unnamed;

import android.os.Bundle;

import java.util.List;

public class TemplateMapperTwo {

	public TemplateMapperTwo(String headline, List<ImageHandle> images, String body, ImageHandle icon,
			String callToAction, double starRating, String store, String price, Object attribution,
			Bundle extras) {
	}
}
