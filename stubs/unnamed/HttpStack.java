// Stand-in for the HTTP library's HTTP stack interface (outside library); Volley's interface.
package unnamed;

/** Performs one HTTP request. */
public interface HttpStack extends com.android.volley.toolbox.HttpStack {
}
