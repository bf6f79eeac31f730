// Stand-in for the ad SDK's gender of the ad request (outside SDK).
package unnamed;

public enum Gender {
	UNKNOWN, MALE, FEMALE
}
