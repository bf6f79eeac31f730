/*
 * Holds the envelope's status code and message; code is a primitive int, so an answer without that
 * key leaves it 0 rather than null.
 */
package app.bpjs.mobile.models;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** The "metaData" part of the server's {"metaData":{...},"response":...} envelope. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
