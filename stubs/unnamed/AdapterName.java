// Stand-in for the ad SDK's mediation adapter name (outside SDK).
package unnamed;

public class AdapterName {

	private final String name;

	public AdapterName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
