// Stand-in for the ad SDK's ad settings (outside SDK).
package unnamed;

public class AdSettingsHolder {
}
