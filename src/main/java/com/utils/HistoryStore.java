/*
 * Logs reward days in an SQLite table with four text columns named by GameSettings' keys.
 * saveHistory inserts one row from a map of column name to value. loadHistory reads every row back
 * as such maps through UserStore.readRow. Each map's keys must match those column names.
 */
package com.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The days on which the daily reward was collected, one row of GameSettings' dateKey, monthKey,
 * yearKey and dayKey each.
 */
public final class HistoryStore extends SQLiteOpenHelper {
	private static final String tableName = "history";
	private final GameSettings gameConfig = GameSettings.getInstance();

	public HistoryStore(Context context) {
		super(context, "history.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when history.db is first created, so the column names are the key values in
		// effect at that moment.
		db.execSQL("CREATE TABLE " + tableName + " (" + this.gameConfig.dateKey + " TEXT, "
				+ this.gameConfig.monthKey + " TEXT, " + this.gameConfig.yearKey + " TEXT, "
				+ this.gameConfig.dayKey + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveHistory(HashMap<String, String> history) {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, String> entry : history.entrySet()) {
			values.put(entry.getKey(), entry.getValue());
		}
		// A key that names no column makes insert log the error and return -1 instead of throwing,
		// so nothing is stored.
		getWritableDatabase().insert(tableName, null, values);
	}

	public ArrayList<HashMap<String, String>> loadHistory() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		Cursor cursor = getReadableDatabase().query(tableName, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// Each row comes back with all four columns as strings, in a map shaped like the
				// one saveHistory takes.
				rows.add(UserStore.readRow(cursor));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}
}
