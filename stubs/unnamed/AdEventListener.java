// Stand-in for the ad SDK's ad event listener (outside SDK).
package unnamed;

public interface AdEventListener {
}
