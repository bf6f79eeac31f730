// Stand-in for the ad SDK's mediation ad response (outside SDK).
package unnamed;

import java.util.List;

public class AdResponse {

	public List<String> templateIds;
	public String templateKey;
	public String html;
	public String baseUrl;
}
