// Stand-in for the SDK's object wrapper (outside SDK).
package unnamed;

public class ObjectWrapper implements AdapterHandle {

	private final Object wrapped;

	public ObjectWrapper(Object wrapped) {
		this.wrapped = wrapped;
	}

	public static Object unwrap(AdapterHandle handle) {
		return ((ObjectWrapper) handle).wrapped;
	}
}
