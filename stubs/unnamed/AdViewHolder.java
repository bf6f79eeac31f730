// Stand-in for the ad SDK's ad view holder (outside SDK).
package unnamed;

public class AdViewHolder {
}
