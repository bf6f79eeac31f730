/*
 * Runs the login screen: it wires the inputs, buttons and checkbox in onCreate, and on submit with
 * both fields filled it starts a BpjsLoginTask. The static doLogin builds a ParamLogin from the
 * screen's current inputs and a notification token. It sends the request through loginBpjs or
 * loginCard, chosen by the checkbox. On success it saves the returned user fields to
 * SharedPreferences and switches to MainActivity; on failure it shows a dialog chosen by the
 * error. doLogin reads the view fields and loginService directly, so it only works on an activity
 * whose onCreate has completed.
 */
package app.bpjs.mobile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.bpjs.mobile.models.MyException;
import app.bpjs.mobile.models.ParamLogin;
import app.bpjs.mobile.models.RetUser;

import com.google.android.gms.plus.PlusOneDummyView$a;

import java.util.Date;

import unnamed.AppHelper;
import unnamed.AppSession;
import unnamed.BpjsLoginTask;
import unnamed.DateFormatPattern;
import unnamed.DefaultDialogArgs;
import unnamed.DialogArgs;
import unnamed.EditNameDialog;
import unnamed.InputValidationType;
import unnamed.LoginCallback;
import unnamed.LoginService;

/**
 * The inputs and checkbox are package-visible, unlike the buttons, so the static doLogin can read
 * them from the activity instance it is given.
 */
public class LoginActivity extends FragmentActivity {
	/**
	 * Stays null until onCreate builds it; doLogin calls it without a check, so it needs a fully
	 * created activity.
	 */
	private LoginService loginService = null;
	private LinearLayout loginLayout;
	/**
	 * Read when the request is built and again when a verification dialog opens, so each read sees
	 * the text as it is at that moment.
	 */
	EditText usernameInput;
	EditText passwordInput;
	RelativeLayout registerButton;
    private RelativeLayout loginButton;
    private RelativeLayout forgotPasswordButton;
	private RelativeLayout verifyRegisterButton;
    /**
     * Selects the login path in doLogin, the username hint, the empty-field message and whether
     * registering is allowed.
     */
    CheckBox bpjsCheckBox;
    TextInputLayout usernameLayout;

    /**
     * Set to this activity in onCreate and used as the context for the service, dialogs and
     * messages; it is null before onCreate runs.
     */
    public Context context;
    public AppHelper appHelper;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        try {

            // A window feature must be requested before content is set, so this comes ahead of
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

			// Keeps the soft keyboard closed when the screen first opens, even though a text field
			// may take focus.
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.login);

            loginLayout = (LinearLayout) findViewById(R.id.login_lyt);
            usernameInput = (EditText) findViewById (R.id.username_txt);
            passwordInput = (EditText) findViewById (R.id.password_txt);
            registerButton = (RelativeLayout) findViewById(R.id.register_btn);
            loginButton = (RelativeLayout) findViewById (R.id.login_btn);
            bpjsCheckBox = (CheckBox) findViewById (R.id.penggunaBpjs_chk);
            usernameLayout = (TextInputLayout) findViewById(R.id.username_lyt);
			forgotPasswordButton = (RelativeLayout) findViewById(R.id.lupaPass_btn);
			verifyRegisterButton = (RelativeLayout) findViewById(R.id.verifDaftar_btn);

            context = this;
            this.loginService = new LoginService(this.context);
			new AppSession(context);
            appHelper = AppHelper.getInstance(this);

            // Tapping the layout outside the fields hides the keyboard; the username field's
            // window token is used because both fields live in the same window.
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
                }
            });

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields need at least one character, and nothing is trimmed, so a
                    // password of two spaces counts as filled and the task still starts.
                    if (usernameInput.getText().toString().length() > 0 && passwordInput.getText().toString().length() > 0)
                        new BpjsLoginTask(LoginActivity.this, context).execute((Void) null, null);
                    else
                    {
                        // The empty-field message follows the checkbox, matching the hint that
                        // onCheckedChanged sets for the username field.
                        if(bpjsCheckBox.isChecked())
                            PlusOneDummyView$a.showToast("Username BPJS dan password harus diisi.", context);
                        else
                            PlusOneDummyView$a.showToast("No Kartu BPJS / Email dan password harus diisi.", context);
                    }
                }
            });

            // Asks whether the user already has a card number: the positive answer opens
            // RegisterActivity and the negative one opens BPJSOnlineActivity, both with request
            // code 0.
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                    alertDialog.setMessage("Apakah anda sudah mempunyai Nomor Kartu BPJS (JKN - KIS)?").setCancelable(true)
                            .setPositiveButton("Sudah", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent  intent = new Intent(LoginActivity.this,	RegisterActivity.class);
                                    startActivityForResult(intent, 0);
                                }
                            })
                            .setNegativeButton("Belum", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent  intent = new Intent(LoginActivity.this,	BPJSOnlineActivity.class);
                                    startActivityForResult(intent, 0);
                                }
                            })
                            .show();
                }
            });

            // Only runs on a change, so until the first toggle the hint and the register button
            // keep whatever the layout defines.
            bpjsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        usernameLayout.setHint("Username BPJS");
                        // Checking the box disables registration and dims the button; unchecking
                        // re-enables it with the active colour.
                        registerButton.setEnabled(false);
                        registerButton.setBackgroundColor(getResources().getColor(R.color.green_nonactive));
                    }
                    else {
                        usernameLayout.setHint("No Kartu BPJS / Email");
                        registerButton.setEnabled(true);
                        registerButton.setBackgroundColor(getResources().getColor(R.color.green_active));
                    }
                }
            });

			// Opens the dialog with default arguments; every dialog on this screen uses the same
			// tag.
			forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditNameDialog dialog = new EditNameDialog(new DefaultDialogArgs());
					dialog.show(getSupportFragmentManager(), "fragment_edit_name");
				}
			});

			verifyRegisterButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the username as typed right now plus the checkbox state, so the
					// dialog knows which kind of account the text refers to.
					DialogArgs dialogArgs = new DialogArgs(usernameInput.getText().toString(), bpjsCheckBox.isChecked());
					EditNameDialog dialog = new EditNameDialog(dialogArgs);
					dialog.show(getSupportFragmentManager(), "fragment_edit_name");
				}
			});

			// set aplikasi diarahkan ke activity verif
			String nik = getIntent().getStringExtra("NOKAPST");

			// The extra opens the verification dialog directly only when it is exactly 13
			// characters long; null or any other length skips it, so "1234567890123" opens it
			// while "12345" does not.
			if (nik != null && nik.length() == 13) {
				DialogArgs dialogArgs = new DialogArgs(nik);
				EditNameDialog dialog = new EditNameDialog(dialogArgs);
				dialog.show(getSupportFragmentManager(), "fragment_edit_name");
			}
        }
        catch (Exception ex) {
            // The exception message can be null, and the stack trace is printed as well as shown.
            PlusOneDummyView$a.showToast(ex.getMessage(), this);
            ex.printStackTrace();
        }
	}

    /**
     * Does nothing when token is null, so no request and no message follow in that case. The
     * username and token are set on the request for both paths; the password form depends on the
     * checkbox.
     */
    public static void doLogin(final LoginActivity activity, final String token){
        if(token != null) {
            try {

                ParamLogin param = new ParamLogin();
				param.setUsername(activity.usernameInput.getText().toString());
                String password = activity.passwordInput.getText().toString();
                param.setTokenNotif(token);

                // The BPJS path sends the password as typed, and the username check runs first, so
                // input that passes the EMAIL validation is stopped with a message and no request
                // is made.
                if(activity.bpjsCheckBox.isChecked()) {
                    param.setPassword(password);
					if(PlusOneDummyView$a.isValid(activity.usernameInput.getText().toString(), InputValidationType.EMAIL))
						PlusOneDummyView$a.showToast("Silahkan menggunakan Username BPJS", activity.context);
					else
						activity.loginService.loginBpjs(param, new LoginCallback() {
                            public void onSuccess(Object response) {
                                // A null response is treated as a failed login and only produces a
                                // message.
                                RetUser retUser = (RetUser) response;

                                if(retUser != null) {
                                    // The file is named after MainActivity's simple name,
                                    // "MainActivity". The editor only puts keys and never clears,
                                    // so the KD_JNS_PST, NM_JNS_PST and NIK values saved by an
                                    // earlier card login stay in the file after a BPJS login.
                                    SharedPreferences.Editor editor = activity.getSharedPreferences(MainActivity.class.getSimpleName(), MODE_PRIVATE).edit();

                                    editor.putString("USER_ID", retUser.getUserID());
                                    editor.putString("TOKEN_LOGIN", retUser.getTokenLogin());
                                    editor.putString("TOKEN_NOTIF", token);
                                    editor.putString("NOKAPST", retUser.getNokapst());
                                    editor.putString("TGL_LAHIR", retUser.getTglLahir());
                                    editor.putString("EMAIL", retUser.getEmail());
                                    editor.putString("NO_HP", retUser.getNohp());
                                    // The flag follows the login path that was used, not the
                                    // checkbox as it is when the response arrives.
                                    editor.putBoolean("PETUGAS_BPJS", true);
                                    editor.putString("NAMA", retUser.getNama());
                                    editor.putString("SEX", retUser.getSex());

                                    // commit writes synchronously, so the values are stored before
                                    // MainActivity starts and reads them.
                                    editor.commit();

                                    // Finishing first removes the login screen from the back
                                    // stack, so pressing back in MainActivity does not return
                                    // here.
                                    activity.finish();
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    activity.startActivityForResult(intent, 0);
                                }
                                else
                                {
                                    PlusOneDummyView$a.showToast("Login Gagal, silahkan coba kembali.", activity.context);
                                }
                            }

                            public void onError(MyException ex) {
                                ex.printStackTrace();

                                // A 408 code gets a dialog whose OK button opens the system date
                                // and time settings instead of the generic alert.
                                if(ex.getCode() == 408) {
                                    // jam tidak sesuai
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
                                    alertDialog.setMessage("Pengaturan jam anda tidak sesuai.\nSilahkan menyesuaikan pengaturan jam Anda menjadi Otomatis.").setCancelable(true)
                                            .setPositiveButton("Oke", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    activity.context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                                }
                                            }).show();
                                }
                                else if(ex.getMessage().contains("Pendaftaran belum diaktivasi")) {
                                    // akun belum diaktivasi / terverifikasi
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
                                    alertDialog.setMessage(ex.getMessage() + "\nJika anda tidak mendapatkan kode aktivasi, cek kembali folder spam email Anda.").setCancelable(true)
                                            .setPositiveButton("Oke", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
													DialogArgs dialogArgs = new DialogArgs(activity.usernameInput.getText().toString(), activity.bpjsCheckBox.isChecked());
													EditNameDialog dialog1 = new EditNameDialog(dialogArgs);
													dialog1.show(activity.getSupportFragmentManager(), "fragment_edit_name");
                                                }
                                            }).show();
                                }
                                else {
                                    // Every other error is shown with the service's own message.
                                    PlusOneDummyView$a.showAlert(ex.getMessage(), activity.context);
                                }
                            }
                        });
                }
                else
                {
                    // The password goes through the same helper twice: first keyed with itself,
                    // then keyed with the current date formatted by IND_DATE. The value sent
                    // therefore depends on the date at login, so the same typed password can
                    // produce a different value on another day.
                    password = PlusOneDummyView$a.hmacDigest(password, password);
                    password = PlusOneDummyView$a.hmacDigest(password, PlusOneDummyView$a.formatDate(new Date(), DateFormatPattern.IND_DATE));

                    param.setPassword(password);
                    // The card path builds the request the same way, but the value set as the
                    // password is the derived one, never the typed text.
                    activity.loginService.loginCard(param, new LoginCallback() {
                        public void onSuccess(Object response) {
                            RetUser retUser = (RetUser) response;

                            if(retUser != null) {
                                SharedPreferences.Editor editor = activity.getSharedPreferences(MainActivity.class.getSimpleName(), MODE_PRIVATE).edit();

                                editor.putString("USER_ID", retUser.getUserID());
                                editor.putString("TOKEN_LOGIN", retUser.getTokenLogin());
                                editor.putString("TOKEN_NOTIF", token);
                                editor.putString("NOKAPST", retUser.getNokapst());
                                editor.putString("TGL_LAHIR", retUser.getTglLahir());
                                editor.putString("EMAIL", retUser.getEmail());
                                editor.putString("NO_HP", retUser.getNohp());
                                // The flag is false here and true on the BPJS path.
                                editor.putBoolean("PETUGAS_BPJS", false);
                                editor.putString("NAMA", retUser.getNama());
                                // The card path also stores the participant type code and name and
                                // the NIK; getJnsPst() is dereferenced with no null check, so it
                                // must be present on a successful card login.
                                editor.putString("KD_JNS_PST", retUser.getJnsPst().getKode());
                                editor.putString("NM_JNS_PST", retUser.getJnsPst().getNama());
                                editor.putString("NIK", retUser.getNik());
                                editor.putString("SEX", retUser.getSex());

                                editor.commit();

                                activity.finish();
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivityForResult(intent, 0);
                            }
                            else
                            {
                                PlusOneDummyView$a.showToast("Login Gagal, silahkan coba kembali.", activity.context);
                            }
                        }

                        public void onError(MyException ex) {
                            ex.printStackTrace();

                            // Same error handling as the BPJS path, so a change to one error
                            // branch needs the same change in the other.
                            if(ex.getCode() == 408) {
                                // jam tidak sesuai
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
                                alertDialog.setMessage("Pengaturan jam anda tidak sesuai.\nSilahkan menyesuaikan pengaturan jam Anda menjadi Automatis.").setCancelable(true)
                                        .setPositiveButton("Oke", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                activity.context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                            }
                                        }).show();
                            }
                            else if(ex.getMessage().contains("Pendaftaran belum diaktivasi")) {
                                // akun belum diaktivasi / terverifikasi
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
                                alertDialog.setMessage(ex.getMessage() + "\nJika anda tidak mendapatkan kode aktivasi, cek kembali folder spam email anda.").setCancelable(true)
                                        .setPositiveButton("Oke", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
												DialogArgs dialogArgs = new DialogArgs(activity.usernameInput.getText().toString(), activity.bpjsCheckBox.isChecked());
												EditNameDialog dialog1 = new EditNameDialog(dialogArgs);
												dialog1.show(activity.getSupportFragmentManager(), "fragment_edit_name");
                                            }
                                        }).show();
                            }
                            else {
                                PlusOneDummyView$a.showAlert(ex.getMessage(), activity.context);
                            }
                        }
                    });

                }

            }
            catch (Exception ex) {
                // Catches exceptions thrown while the request is built and sent in this method,
                // prints them, and shows their message on the activity.
                ex.printStackTrace();
                PlusOneDummyView$a.showToast(ex.getMessage(), activity.context);
            }
        }
    }
}
