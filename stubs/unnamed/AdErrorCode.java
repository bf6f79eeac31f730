// Stand-in for the ad SDK's ad request error codes (outside SDK).
package unnamed;

public enum AdErrorCode {
	INVALID_REQUEST, NETWORK_ERROR, NO_FILL
}
