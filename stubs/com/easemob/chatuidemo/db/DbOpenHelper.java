// Stand-in for the EaseMob chat demo's DbOpenHelper: the chat screens' local database, one open helper for
// the app, closed on sign-out.
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "chatui.db";
	private static final int DB_VERSION = 1;
	private static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null)
			instance = new DbOpenHelper(context.getApplicationContext());
		return instance;
	}

	/**
	 * Creates no tables; the demo's helper creates its tables here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Closes the database; the next getInstance opens it again. */
	public void closeDB() {
		synchronized (DbOpenHelper.class) {
			close();
			if (instance == this)
				instance = null;
		}
	}
}
