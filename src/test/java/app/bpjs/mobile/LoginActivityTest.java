/*
 * Runs LoginActivity end to end under Robolectric against a real local BpjsServer over HTTP.
 * Before any test the class sets up one activated card and one card that is registered but not
 * activated. Each test fills the form, clicks login and checks the outcome: stored preferences and
 * MainActivity on success, the officer flag for officers, toasts for refused input, and alerts
 * with the server's text for a wrong password, a missing activation and a clock mismatch. Waiting
 * polls the main looper while real network threads answer.
 */
package app.bpjs.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import app.bpjs.mobile.models.ParamLogin;

import com.google.android.gms.plus.PlusOneDummyView$a;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.BpjsServer;
import unnamed.DateFormatPattern;
import unnamed.DateOperation;
import unnamed.LoginCallback;
import unnamed.LoginService;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static HttpServer server;

	/** Card ...801 registered and activated (e-mail budi@example.com), card ...802 registered only. */
	@BeforeClass
	public static void startServer() throws IOException {
		// One server for the whole class, so the registrations below are shared by every test.
		server = BpjsServer.start(8089);
		post("register", "{\"nokapst\":\"0001234567801\",\"tglLahir\":\"17-08-1980\",\"password\":\"rahasia\",\"nik\":\"3171014501800001\",\"nmIbu\":\"Siti\",\"email\":\"budi@example.com\",\"noHp\":\"0812\"}");
		// Activates only the first card, with the code the server itself reports, so the second
		// stays registered but not activated.
		post("activate", "{\"username\":\"0001234567801\",\"code\":\"" + BpjsServer.activationCode("0001234567801") + "\"}");
		post("register", "{\"nokapst\":\"0001234567802\",\"tglLahir\":\"05-02-1985\",\"password\":\"rahasia\",\"nik\":\"3171015502850002\",\"nmIbu\":\"Aminah\",\"email\":\"dewi@example.com\",\"noHp\":\"0813\"}");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	private static void post(String path, String json) throws IOException {
		// Goes straight to the server with HttpURLConnection rather than through AppHelper; any
		// answer but 200 fails the setup.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8089/" + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(json.getBytes("UTF-8"));
		assertEquals(200, connection.getResponseCode());
	}

	private static LoginActivity open(String username, String password, boolean officer) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		if (officer)
			activity.bpjsCheckBox.performClick();
		activity.usernameInput.setText(username);
		activity.passwordInput.setText(password);
		return activity;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Waits at most 200 rounds of 50 ms, about ten seconds. Each round sleeps so the network
		// threads can answer, then idles the main looper so the callbacks Volley posted there run.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Fails here if the condition never became true in time.
		assertTrue(done.getAsBoolean());
	}

	private static AlertDialog awaitAlert() throws InterruptedException {
		// Any dialog counts, so the newest dialog is taken to be the alert once one exists.
		await(() -> ShadowDialog.getLatestDialog() != null);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		// AlertDialog shows its message text in android.R.id.message.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void clickLogin(LoginActivity activity) {
		activity.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void cardLoginByEmailStoresUserAndOpensMain() throws Exception {
		LoginActivity activity = open("budi@example.com", "rahasia", false);
		clickLogin(activity);
		// Login finishes the activity after storing the answer, so isFinishing marks that the
		// answer was handled.
		await(activity::isFinishing);
		// Mode 0 is MODE_PRIVATE, and this is the file MainActivity and the splash read.
		SharedPreferences preferences = activity.getSharedPreferences("MainActivity", 0);
		assertEquals("0001234567801", preferences.getString("NOKAPST", null));
		assertEquals("Budi Santoso", preferences.getString("NAMA", null));
		assertEquals("PBI APBN", preferences.getString("NM_JNS_PST", null));
		assertNotNull(preferences.getString("TOKEN_LOGIN", null));
		assertNotNull(preferences.getString("TOKEN_NOTIF", null));
		// The default is true, so only a stored false passes.
		assertFalse(preferences.getBoolean("PETUGAS_BPJS", true));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void officerLoginSendsPlainPasswordAndStoresFlag() throws Exception {
		LoginActivity activity = open("petugas01", "rahasia01", true);
		// Checking the officer box must already have changed the hint and disabled registration,
		// before any click.
		assertEquals("Username BPJS", activity.usernameLayout.getHint().toString());
		assertFalse(activity.registerButton.isEnabled());
		clickLogin(activity);
		await(activity::isFinishing);
		SharedPreferences preferences = activity.getSharedPreferences("MainActivity", 0);
		// The default is false, so only a stored true passes.
		assertTrue(preferences.getBoolean("PETUGAS_BPJS", false));
		assertEquals("Andi Petugas", preferences.getString("NAMA", null));
	}

	@Test
	public void emptyFieldsAndEmailOfficerAreRefusedBeforeAnyRequest() throws Exception {
		LoginActivity activity = open("", "rahasia", false);
		clickLogin(activity);
		// Read at once without waiting, so this refusal must happen on the click itself.
		assertEquals("No Kartu BPJS / Email dan password harus diisi.", ShadowToast.getTextOfLatestToast());

		activity = open("petugas@example.com", "rahasia01", true);
		clickLogin(activity);
		// The officer-with-e-mail refusal is polled instead, so it may appear only after the main
		// looper runs.
		await(() -> "Silahkan menggunakan Username BPJS".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void wrongPasswordShowsServerText() throws Exception {
		clickLogin(open("0001234567801", "salah", false));
		// The alert shows the server's text, carried by MyException's message.
		assertEquals("Anda Gagal Login, silahkan coba kembali.", message(awaitAlert()));
	}

	@Test
	public void notActivatedOkOpensVerificationDialog() throws Exception {
		LoginActivity activity = open("0001234567802", "rahasia", false);
		clickLogin(activity);
		AlertDialog alert = awaitAlert();
		assertTrue(message(alert).startsWith("Pendaftaran belum diaktivasi"));
		// Pressing the positive button must add the verification fragment under its tag; the
		// looper is idled so that fragment transaction runs.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name"));
	}

	/**
	 * The app always digests with the device's today, so a device clock a day behind is modelled
	 * by the real service sending the digest LoginActivity makes with yesterday's date.
	 */
	@Test
	public void clockMismatchOpensDateSettings() throws Exception {
		LoginActivity activity = open("0001234567801", "rahasia", false);
		// Today minus one day, in the IND_DATE form the app digests with.
		String yesterday = PlusOneDummyView$a.formatDate(PlusOneDummyView$a.shiftDate(new Date(), DateOperation.MinDate, 1), DateFormatPattern.IND_DATE);
		// hmacDigest is applied to the password with itself, then to that result with the date
		// string.
		final String digest = PlusOneDummyView$a.hmacDigest(PlusOneDummyView$a.hmacDigest("rahasia", "rahasia"), yesterday);
		// Replaces the activity's loginService field by reflection before the click, so the login
		// goes through this subclass, which swaps in the stale digest and then posts as usual.
		ReflectionHelpers.setField(activity, "loginService", new LoginService(activity) {
			@Override
			public void loginCard(ParamLogin param, LoginCallback callback) throws IOException {
				param.setPassword(digest);
				super.loginCard(param, callback);
			}
		});
		clickLogin(activity);
		AlertDialog alert = awaitAlert();
		assertTrue(message(alert).startsWith("Pengaturan jam anda tidak sesuai."));
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The positive button must open the system date settings.
		assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
