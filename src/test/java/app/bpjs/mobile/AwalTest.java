/*
 * Checks the two ways the splash screen Awal can end, under Robolectric. With empty preferences it
 * plays its animation twice and opens LoginActivity; with both tokens stored it opens
 * MainActivity. Each test starts Awal and runs the main looper three seconds ahead, which is how
 * long the tests allow the animation to take.
 */
package app.bpjs.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AwalTest {

	@Before
	public void firstLaunch() {
		// repeatCount is static, so without this reset one test's count would carry into the next.
		Awal.repeatCount = 0;
	}

	private ShadowActivity startAndPlay() {
		Awal awal = Robolectric.buildActivity(Awal.class).setup().get();
		// idleFor moves the paused main looper's clock forward, running the animation's scheduled
		// callbacks without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(awal);
	}

	@Test
	public void splashPlaysTwiceThenOpensLogin() {
		ShadowActivity awal = startAndPlay();
		// The first end restarted the animation once; the second end called back.
		assertEquals(1, Awal.repeatCount);
		// Reads the intent the splash started, which must name LoginActivity.
		assertEquals(LoginActivity.class.getName(), awal.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedTokensOpenMain() {
		// This is the same preference file MainActivity reads from, filled with the two token keys
		// the splash checks.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
				.putString("TOKEN_NOTIF", "n").putString("TOKEN_LOGIN", "l").commit();
		ShadowActivity awal = startAndPlay();
		assertEquals(MainActivity.class.getName(), awal.getNextStartedActivity().getComponent().getClassName());
	}
}
