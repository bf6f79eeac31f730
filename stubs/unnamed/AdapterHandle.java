// Stand-in for the SDK's binder-side object wrapper interface (outside SDK).
package unnamed;

public interface AdapterHandle {
}
