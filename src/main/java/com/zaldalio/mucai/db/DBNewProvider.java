package com.zaldalio.mucai.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 计算记录的本地数据库
 */
public class DBNewProvider extends ContentProvider {
	/**
	 * Every URI under this authority resolves to the single calc table; query, insert and delete
	 * ignore the path.
	 */
	public static final String AUTHORITY = "com.zaldalio.mucai.provider";
	private static final String TABLE_CALC = "calc";
	public static final Uri CONTENT_URI_CALC = Uri.parse("content://" + AUTHORITY + "/" + TABLE_CALC);

	private SQLiteOpenHelper mHelper;

	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			// Schema version 1. onCreate below runs only when mucai.db does not exist yet, so an
			// installed database keeps the columns it was first created with.
			super(context, "mucai.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Sizes, volume and prices are stored as TEXT; the counts calc_shuliang and calc_dui
			// are INTEGER.
			db.execSQL("CREATE TABLE " + TABLE_CALC + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " calc_content TEXT, calc_type TEXT, calc_shuliang INTEGER, calc_dui INTEGER,"
					+ " calc_tiji TEXT, calc_price TEXT, calc_length TEXT, calc_width TEXT,"
					+ " calc_height TEXT, calc_diameter TEXT, calc_danjia TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		mHelper = new DBHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mHelper.getReadableDatabase().query(TABLE_CALC, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insert(TABLE_CALC, null, values);
		// SQLiteDatabase.insert returns -1 on failure, and callers then get null instead of a row
		// URI.
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mHelper.getWritableDatabase().delete(TABLE_CALC, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
