/*
 * Builds the verification form in code: a username field prefilled from the "username" argument, a
 * code field and a button. The button posts both fields to "activate" through AppHelper and reads
 * the answer as a Field. On success the dialog closes and the answer's message shows in an alert;
 * on an error it stays open and the error text shows in an alert. Nothing is sent while the code
 * field is empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.bpjs.mobile.models.Field;
import app.bpjs.mobile.models.MyException;

import com.android.volley.RequestQueue;
import com.google.android.gms.plus.PlusOneDummyView$a;

import java.util.HashMap;
import java.util.Map;

/**
 * The account verification dialog: the username (card number or e-mail) and the activation code
 * mailed at registration, sent to the server's "activate".
 */
public class EditNameDialog extends DialogFragment {

	/** For the fragment manager, which recreates the dialog from its saved arguments. */
	public EditNameDialog() {
	}

	/**
	 * Only the username goes into the arguments Bundle, which the framework keeps across
	 * recreation, unlike constructor fields.
	 */
	public EditNameDialog(DialogArgs args) {
		Bundle bundle = new Bundle();
		bundle.putString("username", args.username);
		setArguments(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = getActivity();
		final RequestQueue queue = PlusOneDummyView$a.newRequestQueue(context);
		getDialog().setTitle("Verifikasi Akun");
		final EditText usernameInput = new EditText(context);
		// Framework ids give each view a fixed id, so Android can save and restore the typed text
		// of each field across recreation.
		usernameInput.setId(android.R.id.text1);
		usernameInput.setHint("No Kartu BPJS / Email");
		// Prefilled from the arguments; with DefaultDialogArgs this is the empty string.
		usernameInput.setText(getArguments().getString("username"));
		final EditText codeInput = new EditText(context);
		codeInput.setId(android.R.id.text2);
		codeInput.setHint("Kode Aktivasi");
		Button verifyButton = new Button(context);
		verifyButton.setId(android.R.id.button1);
		verifyButton.setText("Verifikasi");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(usernameInput);
		layout.addView(codeInput);
		layout.addView(verifyButton);

		verifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the code is checked; an empty one blocks the request with a toast, and the
				// username is sent as typed.
				if (codeInput.getText().toString().equals("")) {
					PlusOneDummyView$a.showToast("Kode aktivasi harus diisi.", context);
					return;
				}
				// Jackson writes a Map's entries as object fields, so the body becomes an object
				// with keys username and code.
				Map<String, String> body = new HashMap<String, String>();
				body.put("username", usernameInput.getText().toString());
				body.put("code", codeInput.getText().toString());
				try {
					AppHelper.post(context, queue, "activate", body, Field.class, new ResponseCallback() {
						@Override
						public void onSuccess(Object response) {
							// The dialog closes before the alert opens; the alert uses the
							// activity's context.
							dismiss();
							PlusOneDummyView$a.showAlert(((Field) response).getMessage(), context);
						}

						@Override
						public void onError(MyException error) {
							// The dialog stays open here, so the user can correct the code and
							// press again.
							PlusOneDummyView$a.showAlert(error.getMessage(), context);
						}
					});
				} catch (Exception ex) {
					PlusOneDummyView$a.showToast(ex.getMessage(), context);
				}
			}
		});
		return layout;
	}
}
