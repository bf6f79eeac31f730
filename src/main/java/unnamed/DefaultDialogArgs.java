/*
 * An empty username and the non-officer flag, for opening verification with nothing prefilled.
 */
package unnamed;

/** The default, empty arguments of the verification dialog. */
public class DefaultDialogArgs extends DialogArgs {

	public DefaultDialogArgs() {
		super("", false);
	}
}
