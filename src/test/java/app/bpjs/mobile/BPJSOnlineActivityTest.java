/*
 * Drives BPJSOnlineActivity's WebView under Robolectric: the first load and its loading dialog,
 * setup after recreation, the refusal when there is no network, back-key handling through page
 * history, and delivery of a file-chooser result. Shadow WebViews record what was loaded and which
 * clients were set instead of rendering, so each test asserts on that record.
 */
package app.bpjs.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BPJSOnlineActivityTest {

	private BPJSOnlineActivity start() {
		return Robolectric.buildActivity(BPJSOnlineActivity.class).setup().get();
	}

	private ShadowWebView web(Activity a) {
		// Shadows the activity's R.id.webview, where loads, clients and history are recorded.
		return shadowOf((WebView) a.findViewById(R.id.webview));
	}

	@Test
	public void loadsPageUnderLoadingDialogUntilFinished() {
		BPJSOnlineActivity a = start();
		// The first load happens during setup, and the dialog must stay up until the client
		// reports the page finished.
		assertEquals("https://daftar.bpjs-kesehatan.go.id/bpjs-online/index.zul?x=1", web(a).getLastLoadedUrl());
		assertTrue(a.loadingDialog.isShowing());
		// Calls the activity's own client directly, standing in for the page finishing.
		web(a).getWebViewClient().onPageFinished((WebView) a.findViewById(R.id.webview), "x");
		assertFalse(a.loadingDialog.isShowing());
	}

	@Test
	public void recreatedActivityKeepsScriptAndClients() {
		// setup(Bundle) hands onCreate a non-null saved state, as on recreation; JavaScript and
		// both clients must still be set on that path.
		BPJSOnlineActivity a = Robolectric.buildActivity(BPJSOnlineActivity.class).setup(new Bundle()).get();
		assertTrue(((WebView) a.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
		assertNotNull(web(a).getWebViewClient());
		assertNotNull(web(a).getWebChromeClient());
	}

	@Test
	public void noNetworkLoadsNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the activity must load nothing and show a toast instead.
		shadowOf(cm).setActiveNetworkInfo(null);
		BPJSOnlineActivity a = start();
		assertNull(web(a).getLastLoadedUrl());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Koneksi jaringan Anda tidak tersedia"));
	}

	@Test
	public void backGoesThroughHistoryFirst() {
		BPJSOnlineActivity a = start();
		web(a).pushEntryToHistory("https://a");
		web(a).pushEntryToHistory("https://b");
		// With history pushed, the first back press must call goBack once and leave the activity
		// running.
		a.onBackPressed();
		assertEquals(1, web(a).getGoBackInvocations());
		assertFalse(a.isFinishing());
		// Forcing canGoBack to false makes the next press finish the activity.
		web(a).setCanGoBack(false);
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	/** The host has no WebView provider; this one parses a chooser result as the platform does. */
	private static void installWebViewProvider() throws Exception {
		// Proxies implement the hidden interfaces. Every provider method returns the same Statics
		// proxy, and every Statics method treats args[0] as the result code and args[1] as the
		// Intent, returning the Intent's data as a one-element array on RESULT_OK and null
		// otherwise.
		Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
		final Object parser = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[] {statics},
				(proxy, m, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[] {((Intent) args[1]).getData()} : null);
		Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider");
		// Stored in WebViewFactory's static provider field, so platform code that asks for the
		// provider gets the proxy.
		ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance",
				Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[] {provider}, (proxy, m, args) -> parser));
	}

	@Test
	public void fileChooserResultAnswersOnce() throws Exception {
		installWebViewProvider();
		BPJSOnlineActivity a = start();
		final List<Uri[]> answers = new ArrayList<>();
		// Stands in for the page's pending chooser callback and records each array it receives.
		a.filePathCallback = answers::add;
		Intent data = new Intent().setData(Uri.parse("content://x/1"));
		// The same result is delivered twice, yet only one answer may be recorded, so the activity
		// must drop its callback after the first.
		a.onActivityResult(100, Activity.RESULT_OK, data);
		a.onActivityResult(100, Activity.RESULT_OK, data);
		assertEquals(1, answers.size());
		// The Uri is the Intent's data as the proxy parser returned it.
		assertEquals("content://x/1", answers.get(0)[0].toString());
	}
}
