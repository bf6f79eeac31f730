/*
 * Holds one field name and message pair: Jackson fills it through the setters and skips unknown
 * keys, and both the registration and activation answers are read into it.
 */
package app.bpjs.mobile.models;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** A field name with its message, as the server answers a registration. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Field {
	private String field;
	private String message;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
