// Stand-in for the ad SDK's mediation response (outside SDK).
package unnamed;

public class MediationResponse {

	private final MediationNetwork network;

	public MediationResponse(MediationNetwork network) {
		this.network = network;
	}

	public MediationNetwork getNetwork() {
		return network;
	}
}
