/*
 * Drives registration, activation and login end to end against a BpjsServer started once on port
 * 8089 for the whole class. The register form reports a client-side check as a toast, and the
 * server's answer as an alert. OK on the success alert hands the card number to LoginActivity,
 * whose verification dialog takes the code the server generated; a card login then starts
 * MainActivity. Server answers arrive asynchronously, so await alternates sleeping with draining
 * the main looper. The server's accounts persist between tests, so only one test may register CARD
 * successfully; a second would get the already-registered error.
 */
package app.bpjs.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BpjsServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private static final String CARD = "0001234567803";
	/**
	 * Values in the order of the fields array in send; the last two must match for the password
	 * check to pass.
	 */
	private static final String[] VALID = {CARD, "3273011203900003", "12-03-1990", "Sri", "agus@example.com", "0812", "rahasia", "rahasia"};
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// HttpServer binds at once, so startup fails if the port is already taken.
		server = BpjsServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Up to 200 rounds of 50 ms, about ten seconds. The condition is tested before each sleep, and
	 * each round idles the main looper so response callbacks and dialogs posted there can run. The
	 * final assert turns a timeout into a failure.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a support AlertDialog counts; any other latest dialog, such as a DatePickerDialog,
		// yields "", so prefix checks keep waiting.
		return dialog instanceof AlertDialog ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : "";
	}

	private static AlertDialog awaitAlert(final String text) throws InterruptedException {
		// A prefix match, so an alert that goes on with extra detail after the expected start
		// still matches.
		await(() -> message().startsWith(text));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** A register form filled with the values and sent. */
	private static RegisterActivity send(String... values) {
		// A fresh form on each call; values needs at least eight entries.
		RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		EditText[] fields = {form.noKartuInput, form.nikInput, form.tglLahirInput, form.nmIbuInput, form.emailInput, form.noHpInput, form.passwordInput, form.passwordConfInput};
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(values[i]);
		form.findViewById(R.id.register_btn).performClick();
		return form;
	}

	private static String started(Activity activity) {
		// getNextStartedActivity removes what it returns, so repeated calls give the started
		// activities in start order.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** The verification dialog's content, or null when it is not open. */
	private static View verification(LoginActivity login) {
		// Idling first runs any pending fragment transaction, so a dialog shown during setup or a
		// click can be found by its tag.
		ShadowLooper.idleMainLooper();
		android.support.v4.app.Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
		return dialog == null ? null : dialog.getView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * text2 takes the code and button1 submits it.
	 */
	private static void verify(View dialog, String code) {
		((TextView) dialog.findViewById(android.R.id.text2)).setText(code);
		dialog.findViewById(android.R.id.button1).performClick();
	}

	@Test
	public void registerChoiceOpensFormOrOnlinePage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Positive is clicked before negative, so the two starts checked below come in that order:
		// positive opens BPJSOnlineActivity, negative opens RegisterActivity.
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			login.registerButton.performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertEquals(BPJSOnlineActivity.class.getName(), started(login));
		assertEquals(RegisterActivity.class.getName(), started(login));
	}

	@Test
	public void registerThenVerifyWithMailedCodeThenLogin() throws Exception {
		RegisterActivity form = send(VALID);
		AlertDialog done = awaitAlert("Data anda berhasil di daftarkan");
		// The success text carries the e-mail address that the server echoed back for the new
		// account.
		assertTrue(message().contains("agus@example.com"));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(form).getNextStartedActivity();
		assertEquals(CARD, intent.getStringExtra("NOKAPST"));

		// Built with the started intent, the login screen opens the verification dialog by itself,
		// with the card number in text1.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		View dialog = verification(login);
		assertEquals(CARD, text(dialog, android.R.id.text1));
		verify(dialog, "salah");
		awaitAlert("Kode aktivasi salah.");
		// The code is read straight from the server's account for CARD.
		verify(dialog, BpjsServer.activationCode(CARD));
		awaitAlert("Akun berhasil diaktivasi, silahkan login.");

		login.usernameInput.setText(CARD);
		login.passwordInput.setText("rahasia");
		login.findViewById(R.id.login_btn).performClick();
		// Login counts as done when LoginActivity finishes itself after starting MainActivity.
		await(login::isFinishing);
		assertEquals(MainActivity.class.getName(), started(login));
	}

	@Test
	public void firstFailingCheckIsShown() {
		// Cloned so VALID stays intact for the other tests.
		String[] values = VALID.clone();
		// Each row is a field index, a new value and the expected toast. Changes accumulate, so
		// each later check must be reported ahead of all the earlier ones. That proves the checks
		// run card number, then birth date, then e-mail, then password confirmation, and only the
		// first failure shows. The confirmation differs from the password only in case, so that
		// comparison is case-sensitive.
		String[][] steps = {{"7", "Rahasia", "Password dan Konfirmasi password harus sama"},
				{"4", "agus", "Email tidak sesuai format."},
				{"2", "12/03/1990", "Tanggal lahir tidak sesuai format dd-MM-YYYY."},
				{"0", "", "No Kartu harus diisi."}};
		for (String[] step : steps) {
			values[Integer.parseInt(step[0])] = step[1];
			send(values);
			// Read without waiting: these checks fail on the click itself, before any request is
			// sent.
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void serverMismatchTextIsShown() throws Exception {
		String[] values = VALID.clone();
		// Only the NIK differs, so the server's nik check fails and the alert shows "field :
		// message".
		values[1] = "3273011203900009";
		send(values);
		awaitAlert("nik : tidak sesuai dengan data peserta");
	}

	@Test
	public void dateDialogStartsFromCalendarAndWritesDate() {
		RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Calendar months count from zero, so month 1 is written as 02 in the dd-MM-yyyy text.
		form.calendar.set(1985, 1, 5);
		form.tglLahirInput.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("05-02-1985", form.tglLahirInput.getText().toString());
	}

	@Test
	public void verifyButtonAndNokapstExtraOpenDialog() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.usernameInput.setText("agus@example.com");
		login.findViewById(R.id.verifDaftar_btn).performClick();
		View dialog = verification(login);
		assertEquals("agus@example.com", text(dialog, android.R.id.text1));
		// An empty code is refused with a toast, and no request is sent.
		verify(dialog, "");
		assertEquals("Kode aktivasi harus diisi.", ShadowToast.getTextOfLatestToast());

		// A NOKAPST extra one character shorter than CARD opens no dialog, unlike the full card
		// number in the end-to-end test.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("NOKAPST", "000123456780");
		assertNull(verification(Robolectric.buildActivity(LoginActivity.class, intent).setup().get()));
	}
}
