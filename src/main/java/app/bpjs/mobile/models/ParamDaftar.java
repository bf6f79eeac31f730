/*
 * Carries the registration form: RegisterService posts it to "register" through AppHelper, where
 * Jackson writes it to JSON through its getters. The getter names fix the JSON keys, here nokapst,
 * tglLahir, password, nik, nmIbu, email and noHp, so renaming one changes what the server
 * receives.
 */
package app.bpjs.mobile.models;

/** Registration request body. */
public class ParamDaftar {
	private String nokapst;
	/**
	 * Sent as plain text; the test registrations use the IND_DATE day-month-year form.
	 */
	private String tglLahir;
	private String password;
	private String nik;
	private String nmIbu;
	private String email;
	private String noHp;

	public String getNokapst() {
		return nokapst;
	}

	public void setNokapst(String nokapst) {
		this.nokapst = nokapst;
	}

	public String getTglLahir() {
		return tglLahir;
	}

	public void setTglLahir(String tglLahir) {
		this.tglLahir = tglLahir;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNik() {
		return nik;
	}

	public void setNik(String nik) {
		this.nik = nik;
	}

	public String getNmIbu() {
		return nmIbu;
	}

	public void setNmIbu(String nmIbu) {
		this.nmIbu = nmIbu;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNoHp() {
		return noHp;
	}

	public void setNoHp(String noHp) {
		this.noHp = noHp;
	}
}
