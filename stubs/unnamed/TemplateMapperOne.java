// Stand-in for the ad SDK's content native template assets (outside SDK).
package unnamed;

import android.os.Bundle;

import java.util.List;

public class TemplateMapperOne {

	/**
	 * Keeps none of its assets, unlike the SDK's mapper, which exposes them.
	 */
	public TemplateMapperOne(String headline, List<ImageHandle> images, String body, ImageHandle logo,
			String callToAction, String advertiser, Object attribution, Bundle extras) {
	}
}
