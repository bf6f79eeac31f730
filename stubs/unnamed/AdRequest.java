// Stand-in for the ad SDK's ad request (outside SDK).
package unnamed;

public class AdRequest {
}
