/*
 * One SQLiteOpenHelper per process owns history.db at version 1; addHistory inserts one row per
 * call and opens and closes the writable database around each insert.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The play history, one helper per process. The history table keeps a row per play, so the same
 * path may stand in several rows.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
	private static HistoryDatabase instance;

	/**
	 * Synchronized, so two threads cannot build two helpers; the application context keeps no
	 * activity alive.
	 */
	public static synchronized HistoryDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new HistoryDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private HistoryDatabase(Context context) {
		super(context, "history.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created; onUpgrade does nothing, so raising the version
		// leaves the old table as it is.
		db.execSQL("CREATE TABLE history (path TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addHistory(HistoryEntry entry) {
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("path", entry.path);
			values.put("time", entry.time);
			database.insert("history", null, values);
		} catch (Exception e) {
			// Failures are printed, not thrown, so callers cannot tell whether the row was
			// written.
			e.printStackTrace();
		} finally {
			if (database != null && database.isOpen()) {
				database.close();
			}
		}
	}
}
