// Stand-in for the ad SDK's ad settings provider (outside SDK).
package unnamed;

public interface AdSettingsProvider {

	AdSettingsHolder getSettings();

	boolean matches(AdSettingsHolder settings, String... adUnitIds);
}
