// Stand-in for the ad SDK's mediation context (outside SDK).
package unnamed;

public class MediationContext {

	public AdResponse adResponse;
	public NativeAdMapper nativeMapper;
}
