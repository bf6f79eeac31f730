// Stand-in for the HTTP library's cache entry (outside library).
package unnamed;

import java.util.Map;

/** A cached response: body, validators and expiry times in milliseconds. */
public class CacheEntry {
	public byte[] data;
	public String etag;
	public long softExpire;
	public long finalExpire;
	public long serverDate;
	public long lastModified;
	public Map<String, String> headers;
}
