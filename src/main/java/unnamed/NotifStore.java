/*
 * Keeps received notifications in the table notif of notif.db, schema version 1. onCreate makes
 * the table when the database file is first opened. save inserts one row per Notif, one column per
 * getter, and SQLite assigns _id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bpjs.mobile.models.Notif;

/**
 * The received notifications, in SQLite. The database is opened only on the first save, so the
 * context may still be unattached when the store is built.
 */
public class NotifStore extends SQLiteOpenHelper {

	public NotifStore(Context context) {
		// onUpgrade compares against this 1; raising it runs that empty method, which leaves the
		// old table as it is.
		super(context, "notif.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE notif (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, title TEXT,"
				+ " content TEXT, date TEXT, nokapst TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void save(Notif notif) {
		ContentValues values = new ContentValues();
		values.put("type", notif.getType());
		values.put("title", notif.getTitle());
		values.put("content", notif.getContent());
		values.put("date", notif.getDate());
		// A null value, such as an unset nokapst, is stored as SQL NULL.
		values.put("nokapst", notif.getNokapst());
		// The first call opens the database, creating the table if needed; insert reports failure
		// as -1 rather than by throwing.
		getWritableDatabase().insert("notif", null, values);
	}
}
