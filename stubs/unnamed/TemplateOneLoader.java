// Stand-in for the ad SDK's content native template loader (outside SDK).
package unnamed;

public class TemplateOneLoader {

	public TemplateOneLoader(TemplateMapperOne assets, String templateKey, AdWebView webView) {
	}
}
