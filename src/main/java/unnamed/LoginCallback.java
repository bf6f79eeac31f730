package unnamed;

/** Receives the server's answer to a login on the main thread. */
public interface LoginCallback extends ResponseCallback {
}
