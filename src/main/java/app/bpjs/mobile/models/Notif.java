/*
 * Holds one received notification in the form NotifStore.save writes, one column per field. The
 * constructor sets all fields but nokapst, which stays null until setNokapst is called.
 */
package app.bpjs.mobile.models;

/** A received push notification entry. */
public class Notif {
	private String type;
	private String title;
	private String content;
	private String date;
	private String nokapst;

	public Notif(String type, String title, String content, String date) {
		this.type = type;
		this.title = title;
		this.content = content;
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getNokapst() {
		return nokapst;
	}

	public void setNokapst(String nokapst) {
		this.nokapst = nokapst;
	}
}
