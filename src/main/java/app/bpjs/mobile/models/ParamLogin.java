/*
 * Carries a login to LoginService, which posts it as JSON built from its getters. password holds a
 * digest for loginCard and the plain text for loginBpjs, so the caller sets it to match the method
 * it will call.
 */
package app.bpjs.mobile.models;

/** Login request body. */
public class ParamLogin {
	private String username;
	private String password;
	private String tokenNotif;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTokenNotif() {
		return tokenNotif;
	}

	public void setTokenNotif(String tokenNotif) {
		this.tokenNotif = tokenNotif;
	}
}
