// Stand-in for the ad SDK's mediation network entry (outside SDK).
package unnamed;

import java.util.List;

public class MediationNetwork {

	private final List<AdapterName> adapters;

	public MediationNetwork(List<AdapterName> adapters) {
		this.adapters = adapters;
	}

	public List<AdapterName> getAdapters() {
		return adapters;
	}
}
