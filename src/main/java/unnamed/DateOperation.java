/*
 * Names the ways shiftDate can move a date; the clock test uses MinDate with 1 to get yesterday.
 */
package unnamed;

/** How a date is shifted. */
public enum DateOperation {
	AddDate, AddMonth, AddYear, MinDate
}
