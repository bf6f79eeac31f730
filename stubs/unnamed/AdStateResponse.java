// Stand-in for the ad SDK's ad response held by an ad state (outside SDK).
package unnamed;

public class AdStateResponse {

	public Object content;
}
