/*
 * Names the kinds of check an input can be tied to, one constant per kind.
 */
package unnamed;

/** What an input is checked against. */
public enum InputValidationType {
	NUMBER, EMAIL, EMAIL_BPJS, IND_DATE
}
