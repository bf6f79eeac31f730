// Stand-in for the ad SDK's app-install native template loader (outside SDK).
package unnamed;

public class TemplateTwoLoader {

	public TemplateTwoLoader(TemplateMapperTwo assets, String templateKey, AdWebView webView) {
	}
}
