// Stand-in for the ad SDK's web view event router (outside SDK).
package unnamed;

public interface EventRouter {

	/** The listener runs when the web view sends the event. */
	void register(String event, Runnable listener);

	void setLoader(Object templateLoader);
}
