/*
 * Carries the values the verification dialog opens with. Both fields are final, so an instance
 * never changes after it is built.
 */
package unnamed;

/** What the verification dialog starts from: a username and whether it is an officer's. */
public class DialogArgs {
	public final String username;
	public final boolean petugasBpjs;

	public DialogArgs(String username, boolean petugasBpjs) {
		this.username = username;
		this.petugasBpjs = petugasBpjs;
	}

	/** A card number handed over after registration. */
	public DialogArgs(String nokapst) {
		// A card number alone always means a non-officer.
		this(nokapst, false);
	}
}
