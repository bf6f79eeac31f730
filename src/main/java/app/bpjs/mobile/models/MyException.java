/*
 * Carries an error to ResponseCallback.onError; AppHelper builds it from a status and text, and
 * the parser it calls may throw it. The code stays 0 unless the (int, String) constructor sets it.
 */
package app.bpjs.mobile.models;

/**
 * An error from the server or from reading its answer. getCode() is the HTTP status when the
 * server answered with one, 0 otherwise; getMessage() is the text to show.
 */
public class MyException extends Exception {

	public enum ExceptionCode {
		Error
	}

	private int code;

	public MyException() {
		super();
	}

	public MyException(ExceptionCode exceptionCode, Exception cause) {
		super(cause.getMessage(), cause);
	}

	public MyException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
