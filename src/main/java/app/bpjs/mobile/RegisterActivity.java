/*
 * Runs the registration screen: onCreate binds eight text fields, the register button and the
 * login area, and prefills email and phone from the device. Pressing the register button checks
 * the fields in a fixed order, and the first failing check shows its message and stops there. When
 * every check passes, the values go into a ParamDaftar that is sent through RegisterService with a
 * callback. A success response whose field is "email" leads, through a dialog, to LoginActivity,
 * and any other response shows a failure toast. The date field opens a DateInputDialog that shares
 * this activity's calendar.
 */
package app.bpjs.mobile;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.bpjs.mobile.models.Field;
import app.bpjs.mobile.models.MyException;
import app.bpjs.mobile.models.ParamDaftar;

import com.google.android.gms.plus.PlusOneDummyView$a;

import java.util.Calendar;
import java.util.Locale;

import unnamed.DateInputDialog;
import unnamed.InputValidationType;
import unnamed.RegisterService;
import unnamed.ResponseCallback;

public class RegisterActivity extends FragmentActivity{

	EditText noKartuInput;
	EditText nikInput;
	/**
	 * Public, like calendar; each DateInputDialog opened here gets the same calendar object and a
	 * holder for this activity.
	 */
	public EditText tglLahirInput;
	EditText nmIbuInput;
	EditText emailInput;
	EditText noHpInput;
	EditText passwordInput;
	EditText passwordConfInput;

	private RelativeLayout registerButton;
	private LinearLayout loginLayout;

	RegisterService registerService = null;
	public Calendar calendar;
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the content view, so the keyboard stays hidden when the first field takes
		// focus on launch.
		this.getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		noKartuInput = (EditText)this.findViewById(R.id.noka_txt);
		nikInput = (EditText)this.findViewById(R.id.nik_txt);
		tglLahirInput = (EditText)this.findViewById(R.id.tglLahir_txt);
		nmIbuInput = (EditText)this.findViewById(R.id.nmIbu_txt);
		emailInput = (EditText)this.findViewById(R.id.email_txt);
		noHpInput = (EditText)this.findViewById(R.id.noHP_txt);

		passwordInput = (EditText)this.findViewById(R.id.password_txt);
		passwordConfInput = (EditText)this.findViewById(R.id.passwordConf_txt);
		
		loginLayout = (LinearLayout) this.findViewById(R.id.login_lyt);
		
		registerButton = (RelativeLayout) this.findViewById(R.id.register_btn);
		calendar = Calendar.getInstance(Locale.US);
		
		// Tapping the login area dismisses the keyboard; any view in this window would give the
		// same token as noKartuInput.
		loginLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(noKartuInput.getWindowToken(), 0);
				
			}
		});

		// The listeners read context only when clicked, so assigning it here, after they are
		// created, is enough; RegisterService is built once per onCreate.
		context = this;
		registerService = new RegisterService(context);
		
		registerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// Order of checks: card, NIK, birth date, mother's name, email, phone,
					// password, then confirmation. A whitespace-only value is not empty and passes
					// the required-field checks.
					if(noKartuInput.getText().toString() != null && ! noKartuInput.getText().toString().equals("")){
						if( nikInput.getText().toString() != null && ! nikInput.getText().toString().equals("")){
							// Only the date and the email are checked for format, through isValid
							// with a validation type, instead of for emptiness.
							if( !PlusOneDummyView$a.isValid(tglLahirInput.getText().toString(), InputValidationType.IND_DATE)){
								PlusOneDummyView$a.showToast("Tanggal lahir tidak sesuai format dd-MM-YYYY.", context);
							}else{
								if( nmIbuInput.getText().toString() != null && ! nmIbuInput.getText().toString().equals("")){
									if( !PlusOneDummyView$a.isValid(emailInput.getText().toString(), InputValidationType.EMAIL)){
										PlusOneDummyView$a.showToast("Email tidak sesuai format.", context);
									}else{
										if( noHpInput.getText().toString() != null && ! noHpInput.getText().toString().equals("")){
											if( !passwordInput.getText().toString().equals("") ){	
												// The comparison is exact and case-sensitive, so
												// "Abc" and "abc" count as different.
												if( !passwordInput.getText().toString().equals(passwordConfInput.getText().toString()) ){
													PlusOneDummyView$a.showToast("Password dan Konfirmasi password harus sama", context);
												}else{
													// Built only after every check passes; the
													// confirmation password is compared but never sent.
													ParamDaftar paramRegister = new ParamDaftar();
													
													paramRegister.setNokapst(noKartuInput.getText().toString());
													paramRegister.setTglLahir(tglLahirInput.getText().toString());
													paramRegister.setPassword(passwordInput.getText().toString());

													paramRegister.setNik(nikInput.getText().toString());
													paramRegister.setNmIbu(nmIbuInput.getText().toString());
													paramRegister.setEmail(emailInput.getText().toString());
													paramRegister.setNoHp(noHpInput.getText().toString());

													registerService.register(paramRegister, new ResponseCallback(){

														@Override
														public void onSuccess(Object response) {
															// The response is expected to be a Field. A null
															// response, or one whose field is anything other
															// than "email", leaves isValid false and ends in the
															// failure toast.
															Field fieldResponse = (Field) response;
															boolean isValid = false;
															
															if (fieldResponse != null){
																if( fieldResponse.getField().equals("email") ){
																	isValid = true;
																	new AlertDialog.Builder(RegisterActivity.this)
																	.setMessage("Data anda berhasil di daftarkan,\n"
																			+ "langkah berikutnya adalah verifikasi email, silahkan buka email "+ fieldResponse.getMessage() +" untuk mendapatkan kode aktivasi.\n"
																					+ "Jika anda tidak mendapatkan kode aktivasi, cek kembali folder spam email Anda.")
																	.setCancelable(false)
																	.setPositiveButton("Oke",
																		new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(DialogInterface dialog,int id) {
																				Intent intLogin = new Intent(context, LoginActivity.class);
																				// The clear-task flags drop this screen from the
																				// back stack; the card number is read again when Oke
																				// is pressed and passed as the NOKAPST extra.
																				intLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
																				intLogin.putExtra("NOKAPST", noKartuInput.getText().toString());
																				startActivity(intLogin);
																			}
																	})
																	.show();
																}
															}
															
															if( !isValid ){
																PlusOneDummyView$a.showToast("Pendaftaran Gagal.", context);
															}
														}

														@Override
														public void onError(MyException error) {
															// Register errors use showAlert with the exception's
															// message, while the failure toast above is for a
															// reply that came back without the email field.
															error.printStackTrace();
															PlusOneDummyView$a.showAlert(error.getMessage(), context);
															
														}
													});
												}
											}else{
												PlusOneDummyView$a.showToast("Password harus diisi.", context);
											}
										}else{
											PlusOneDummyView$a.showToast("No HP harus diisi.", context);
										}
									}
								}else{
									PlusOneDummyView$a.showToast("Nama Depan Ibu Kandung harus diisi.", context);
								}
							}
						}else{
							PlusOneDummyView$a.showToast("No KTP / NIK harus diisi.", context);
						}
					}else{
						PlusOneDummyView$a.showToast("No Kartu harus diisi.", context);
					}
				}catch(Exception ex){
					ex.printStackTrace();
					PlusOneDummyView$a.showToast(ex.getMessage(), context);
				}
			}
		});
		
		// Both a click and gaining focus open a new dialog, so the date can be picked by tapping
		// or by moving focus into the field.
		tglLahirInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new DateInputDialog(context, calendar, new ActivityHolder(RegisterActivity.this)).show();
			}
		});
		
		tglLahirInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					new DateInputDialog(context, calendar, new ActivityHolder(RegisterActivity.this)).show();
				}
			}
		});		
		
		// Prefills the email with the first "com.google" account name; with no such account the
		// field is set to an empty string.
		final AccountManager mAcctManager = AccountManager.get(context);
		Account[] accounts = mAcctManager.getAccountsByType("com.google");
		 
		String possibleEmail = "";
		if( accounts.length > 0 ){
			possibleEmail = accounts[0].name;
		}
		 
		emailInput.setText(possibleEmail);
		
		TelephonyManager tMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		// The number is written only when non-null; an empty string is still written.
		String mPhoneNumber = tMgr.getLine1Number();
		if( mPhoneNumber != null ){
			noHpInput.setText(mPhoneNumber);
		}

	}


}
