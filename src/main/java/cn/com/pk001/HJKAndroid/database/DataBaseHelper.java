/*
 * Opens the app's SQLite file at schema version 1 and, the first time the file is created, builds
 * the single city table that DataBaseService reads and writes.
 */
package cn.com.pk001.HJKAndroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "hjkandroid.db";
	
	private SQLiteDatabase db;

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_NAME = "citylist";

	public DataBaseHelper(Context context) {
		// A null cursor factory makes SQLite use its default cursors, and raising DATABASE_VERSION
		// would send existing installs through onUpgrade.
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// cid autoincrements, but DataBaseService always inserts an explicit cid, so ids come from
		// the caller.
		db.execSQL("create table " + TABLE_NAME + " ("
				+ "cid integer primary key autoincrement,"
				+ "cityName varchar(20)," + "pid integer,"
				+ "privincename varchar(20)" + ") ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void insert(String cityName, String pid) {
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
