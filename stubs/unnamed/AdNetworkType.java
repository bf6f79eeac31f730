// Stand-in for the ad SDK's ad network types (outside SDK).
package unnamed;

public enum AdNetworkType {
	GOOGLE
}
