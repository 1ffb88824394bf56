/*
 * Stores player rows in an SQLite table whose id, name, chips and image column names come from
 * GameSettings' keys. findUser looks up one row by id. readRow turns the cursor's current row into
 * a map from column name to string, and HistoryStore uses it too. Every value comes back as text,
 * including chips.
 */
package com.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The players stored on this device, one row each, keyed by GameSettings' idKey.
 */
public final class UserStore extends SQLiteOpenHelper {
	private static final String tableName = "users";
	private final GameSettings gameConfig = GameSettings.getInstance();

	public UserStore(Context context) {
		super(context, "users.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + tableName + " (" + this.gameConfig.idKey
				+ " TEXT PRIMARY KEY, " + this.gameConfig.nameKey + " TEXT, "
				+ this.gameConfig.chipsKey + " INTEGER, " + this.gameConfig.imageKey + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The stored row for the id, or an empty map when there is none.
	 */
	public HashMap<String, String> findUser(String id) {
		HashMap<String, String> user = new HashMap<String, String>();
		Cursor cursor = getReadableDatabase().query(tableName, null,
				this.gameConfig.idKey + "=?", new String[] { id }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				user = readRow(cursor);
			}
		} finally {
			cursor.close();
		}
		return user;
	}

	/**
	 * Reads only the cursor's current position, so the caller must move the cursor first.
	 * getString gives the INTEGER chips column as decimal text.
	 */
	static HashMap<String, String> readRow(Cursor cursor) {
		HashMap<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			row.put(cursor.getColumnName(i), cursor.getString(i));
		}
		return row;
	}
}
