// Stand-in for the HTTP library's HttpURLConnection stack (outside library); Volley's class does the work.
package unnamed;

/** An HTTP stack on HttpURLConnection. */
public class HurlStack extends com.android.volley.toolbox.HurlStack implements HttpStack {
}
