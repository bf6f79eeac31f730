// Stand-in for the ad SDK's loaded ad state (outside SDK).
package unnamed;

public class AdState {

	public AdWebView webView;
	public MediationAdapter mediationAdapter;
	public boolean enabled;
	public AdStateResponse response;
}
