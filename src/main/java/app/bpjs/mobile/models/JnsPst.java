/*
 * Holds a participant type's code and name as nested inside RetUser; Jackson fills it through the
 * setters and ignores extra keys.
 */
package app.bpjs.mobile.models;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** Participant type: its code and name. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JnsPst {
	private String kode;
	private String nama;

	public String getKode() {
		return kode;
	}

	public void setKode(String kode) {
		this.kode = kode;
	}

	public String getNama() {
		return nama;
	}

	public void setNama(String nama) {
		this.nama = nama;
	}
}
