// Stand-in for the HTTP library's network (outside library); Volley's class does the work.
package unnamed;

/** Runs requests over an HTTP stack. */
public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork {

	public BasicNetwork(HttpStack stack) {
		super(stack);
	}
}
