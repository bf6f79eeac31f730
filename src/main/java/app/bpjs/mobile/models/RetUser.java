/*
 * Receives the user that a successful login answers with. AppHelper is given RetUser.class on both
 * login paths, and Jackson fills the fields through the setters. A key the server leaves out stays
 * null, and a key this class lacks is skipped; jnsPst arrives as a nested object and is read into
 * JnsPst.
 */
package app.bpjs.mobile.models;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** The user the server answers a login with. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetUser {
	private String userID;
	private String tokenLogin;
	private String nokapst;
	private String tglLahir;
	private String email;
	/**
	 * Read from the key nohp with a lower-case h, unlike noHp in ParamDaftar, because Jackson
	 * takes the key from the setter name.
	 */
	private String nohp;
	private String nama;
	private String sex;
	private String nik;
	/**
	 * Null when the answer carries no jnsPst object, so callers reading its code or name must
	 * check for that.
	 */
	private JnsPst jnsPst;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getTokenLogin() {
		return tokenLogin;
	}

	public void setTokenLogin(String tokenLogin) {
		this.tokenLogin = tokenLogin;
	}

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNohp() {
		return nohp;
	}

	public void setNohp(String nohp) {
		this.nohp = nohp;
	}

	public String getNama() {
		return nama;
	}

	public void setNama(String nama) {
		this.nama = nama;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNik() {
		return nik;
	}

	public void setNik(String nik) {
		this.nik = nik;
	}

	public JnsPst getJnsPst() {
		return jnsPst;
	}

	public void setJnsPst(JnsPst jnsPst) {
		this.jnsPst = jnsPst;
	}
}
