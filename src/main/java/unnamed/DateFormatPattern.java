/*
 * Pairs each name with its pattern text: day, month and four-digit year, and the second adds a
 * 24-hour time.
 */
package unnamed;

/** Date patterns the app formats and parses with. */
public enum DateFormatPattern {
	IND_DATE("dd-MM-yyyy"),
	IND_DATE_TIME("dd-MM-yyyy HH:mm:ss");

	private final String pattern;

	DateFormatPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
