/*
 * Opens a date picker at the date the given Calendar holds. On confirm it writes the chosen date
 * back into that same Calendar and shows it in the activity's tglLahirInput in IND_DATE form.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.google.android.gms.plus.PlusOneDummyView$a;

import java.util.Calendar;

import app.bpjs.mobile.ActivityHolder;

/** The birth-date picker: starts from the form's calendar and writes the chosen date into it. */
public class DateInputDialog extends DatePickerDialog {

	public DateInputDialog(Context context, final Calendar calendar, final ActivityHolder holder) {
		super(context, new OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker's month is zero-based like Calendar's, so it passes through
				// unchanged; the calendar's time of day is left as it was.
				calendar.set(year, month, day);
				// holder.activity is read when the date is chosen, not when the dialog is built,
				// so the text goes to whichever activity the holder points to at that moment.
				holder.activity.tglLahirInput.setText(PlusOneDummyView$a.formatDate(calendar.getTime(), DateFormatPattern.IND_DATE));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}
}
