/*
 * Checks PlusOneDummyView's button and static methods reached through PlusOneDummyView$a, each
 * against expected values. Resource qualifiers are set inside a test, so the density and screen
 * class apply to resource lookups made after that call. Static factory fields are set to null to
 * reach the not-initialized errors.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdNetworkType;
import unnamed.AdSize;
import unnamed.AdSizeSpec;
import unnamed.AdState;
import unnamed.AdStateResponse;
import unnamed.AdapterName;
import unnamed.CameraUpdateParams;
import unnamed.MediationNetwork;
import unnamed.MediationResponse;
import unnamed.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class PlusOneDummyViewTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Expected pixel sizes use the dp-to-px rounding (int)(dp × density + 0.5). Gravity 17 is
	 * CENTER, the sum of CENTER_VERTICAL 16 and CENTER_HORIZONTAL 1. The button is expected to be
	 * disabled but to have a background.
	 */
	private void assertButton(int size, int widthDp, int heightDp) {
		float density = app.getResources().getDisplayMetrics().density;
		// The button is the view's first child.
		Button button = (Button) new PlusOneDummyView(app, size).getChildAt(0);
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) button.getLayoutParams();
		assertEquals((int) (widthDp * density + 0.5), p.width);
		assertEquals((int) (heightDp * density + 0.5), p.height);
		assertEquals(17, p.gravity);
		assertFalse(button.isEnabled());
		assertNotNull(button.getBackground());
	}

	@Test
	public void buttonIsSizedBySizeCodeWithoutPlayServices() {
		RuntimeEnvironment.setQualifiers("420dpi"); // density 2.625: 38 dp rounds to 100 px
		// Size code 2 gives 50 × 20 dp; at density 2.625 that is 131.25 + 0.5, giving 131 px, by
		// 52.5 + 0.5, giving 53 px. Code -1 gives 38 × 24 dp, and 24 dp is 63 + 0.5, giving 63 px.
		assertButton(2, 50, 20);
		assertButton(-1, 38, 24);
	}

	/**
	 * The name follows the WxH pattern, for example 300x250.
	 */
	private static AdSizeSpec spec(int w, int h) {
		AdSizeSpec s = new AdSizeSpec();
		s.width = w;
		s.height = h;
		s.name = w + "x" + h;
		return s;
	}

	@Test
	public void adMediationAndMapsHelpers() {
		// assertSame: 300x250 must map to the shared PRESET_2, while 250x250 gets a new AdSize
		// with those sizes.
		assertSame(AdSize.PRESET_2, PlusOneDummyView$a.toAdSize(spec(300, 250)));
		AdSize custom = PlusOneDummyView$a.toAdSize(spec(250, 250));
		assertEquals(250, custom.getWidth());
		assertEquals(250, custom.getHeight());

		List<AdNetworkType> networks = new ArrayList<>();
		Map<AdNetworkType, List<String>> adapters = new EnumMap<>(AdNetworkType.class);
		// A response with no network leaves both collections empty.
		PlusOneDummyView$a.addMediationNetworks(new MediationResponse(null), networks, adapters);
		assertTrue(networks.isEmpty() && adapters.isEmpty());
		PlusOneDummyView$a.addMediationNetworks(new MediationResponse(new MediationNetwork(Arrays.asList(
				new AdapterName("first"), new AdapterName("second")))), networks, adapters);
		// Two adapter names add GOOGLE once, and its list keeps the names in order.
		assertEquals(Collections.singletonList(AdNetworkType.GOOGLE), networks);
		assertEquals(Arrays.asList("first", "second"), adapters.get(AdNetworkType.GOOGLE));

		// The web view needs the state enabled with a response content; else the adapter's view.
		View adapterView = new View(app);
		AdState state = new AdState();
		state.enabled = true;
		state.response = new AdStateResponse();
		state.mediationAdapter = () -> new ObjectWrapper(adapterView);
		// Enabled, with a response but no content: the adapter's wrapped view itself is returned.
		assertSame(adapterView, PlusOneDummyView$a.getAdView(state));
		state.response.content = "<html/>";
		// Once the response has content, the web view is used.
		assertTrue(PlusOneDummyView$a.usesWebView(state));

		// Both factories are set to null so the calls below hit their not-initialized checks,
		// which throw NullPointerException with the messages shown.
		PlusOneDummyView$a.cameraUpdateFactory = null;
		PlusOneDummyView$a.bitmapDescriptorFactory = null;
		try {
			PlusOneDummyView$a.newCameraUpdate(new CameraUpdateParams());
			fail();
		} catch (NullPointerException e) {
			assertEquals("CameraUpdateFactory is not initialized", e.getMessage());
		}
		try {
			PlusOneDummyView$a.defaultBitmapDescriptor();
			fail();
		} catch (NullPointerException e) {
			assertEquals("IBitmapDescriptorFactory is not initialized", e.getMessage());
		}
	}

	@Test
	public void preconditionsStatusNamesAndPlayServicesTexts() {
		try {
			PlusOneDummyView$a.checkState(false, "state");
			fail();
		} catch (IllegalStateException e) {
			assertEquals("state", e.getMessage());
		}
		try {
			// The message is the template formatted with the arguments, so %d with 3 gives "arg
			// 3".
			PlusOneDummyView$a.checkArgument(false, "arg %d", 3);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("arg 3", e.getMessage());
		}
		// -1 has a name of its own; a code without one is reported as "unknown status code: "
		// followed by the number.
		assertEquals("SUCCESS_CACHE", PlusOneDummyView$a.statusCodeName(-1));
		assertEquals("unknown status code: 12", PlusOneDummyView$a.statusCodeName(12));
		StateListDrawable drawable = new StateListDrawable(), other = new StateListDrawable();
		// Returns true and installs the other drawable's constant state, the very same object.
		assertTrue(PlusOneDummyView$a.setDrawableContainerState(drawable, other.getConstantState()));
		assertSame(other.getConstantState(), drawable.getConstantState());

		// The button text depends on the code: 3 gives Enable and 7 gives OK.
		assertEquals("Enable", PlusOneDummyView$a.errorButtonText(app, 3));
		assertEquals("OK", PlusOneDummyView$a.errorButtonText(app, 7));
		// App is the app name placed into the text.
		assertEquals("App won't run unless you update Google Play services.",
				PlusOneDummyView$a.errorMessageText(app, 2, "App"));
		assertEquals("App is having trouble with Google Play services. Please try again.",
				PlusOneDummyView$a.errorMessageText(app, 12, "App"));
		assertTrue(PlusOneDummyView$a.errorMessageText(app, 1, "App").endsWith("missing from your phone."));
		// A large screen of at least 600 dp makes the missing-services text say tablet instead of
		// phone.
		RuntimeEnvironment.setQualifiers("sw600dp-large");
		assertTrue(PlusOneDummyView$a.errorMessageText(RuntimeEnvironment.getApplication(), 1, "App")
				.endsWith("missing from your tablet."));
	}
}
