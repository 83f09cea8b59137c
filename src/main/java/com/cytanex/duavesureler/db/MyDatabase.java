/*
 * Stores and reads two tables in one SQLite database opened through SQLiteAssetHelper: ZikirMatik
 * rows mapped to ZikirItem objects, and a push notification history mapped to PushItem objects.
 * The history table may be absent, so getPushItems and addPushItemAndCheckTable first look it up
 * in sqlite_master, create it if needed and seed it with one default message before reading or
 * inserting. Column names are shared between the read and write methods through the constant
 * fields, so renaming a column means changing its constant.
 */
package com.cytanex.duavesureler.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.cytanex.duavesureler.R;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {
	private static final String DB_NAME = "zikirler.db";
	private static final String TABLE_NAME = "ZikirMatik";
	private static final String TABLE_PUSH_HIST = "PushHistory";
	private static final String _ID = "_id";
	private static final String _ZIKIR = "zikir";
	private static final String _ANLAM = "anlam";
	private static final String _FAYDA = "faydasi";
	private static final String _HEDEF = "hedef";
	private static final String _OKUNAN = "okunan";
	private static final String _OMUR_BOYU = "omur_boyu";
	private static final String _ZIKIR_TUR = "tur_sayisi";;
    /**
     * Holds the same name as _ID: _ID is used for ZikirMatik and COLUMN_ID for PushHistory.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_CONTENT = "content";
	private static final String COLUMN_EX_CONTENT = "extra_content";
	/**
	 * Kept so the default push message can be loaded from string resources when the history table
	 * is first created.
	 */
	private Context context;
	public MyDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Builds one ZikirItem per row, reading each column by name; an empty table gives an empty
	 * list because moveToFirst returns false. The cursor and the database are closed before
	 * returning.
	 */
	public List<ZikirItem> getZikirler() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME, null);
		List<ZikirItem> zikirler = new ArrayList<>();
		if (cursor.moveToFirst()) {
			do {
				ZikirItem zikir = new ZikirItem();
				zikir.id = (int) cursor.getInt(cursor
						.getColumnIndex(MyDatabase._ID));
				zikir.zikir = cursor.getString(cursor
						.getColumnIndex(MyDatabase._ZIKIR));
				zikir.anlam = cursor.getString(cursor
						.getColumnIndex(MyDatabase._ANLAM));
				zikir.fayda = cursor.getString(cursor
						.getColumnIndex(MyDatabase._FAYDA));
				zikir.hedef = cursor.getInt(cursor
						.getColumnIndex(MyDatabase._HEDEF));
				zikir.okunan = cursor.getInt(cursor
						.getColumnIndex(MyDatabase._OKUNAN));
				zikir.omurBoyu = cursor.getInt(cursor
						.getColumnIndex(MyDatabase._OMUR_BOYU));
				zikir.zikirTur = cursor.getInt(cursor
						.getColumnIndex(MyDatabase._ZIKIR_TUR));
				zikirler.add(zikir);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return zikirler;
	}

	/**
	 * Writes every field except id into the row whose _id equals zikir.id and returns the number
	 * of rows changed, so 0 means no row had that id.
	 */
	public int updateZikir(ZikirItem zikir) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MyDatabase._ZIKIR, zikir.zikir);
		values.put(MyDatabase._ANLAM, zikir.anlam);
		values.put(MyDatabase._FAYDA, zikir.fayda);
		values.put(MyDatabase._HEDEF, zikir.hedef);
		values.put(MyDatabase._OKUNAN, zikir.okunan);
		values.put(MyDatabase._OMUR_BOYU, zikir.omurBoyu);
		values.put(MyDatabase._ZIKIR_TUR, zikir.zikirTur);
		return db.update(MyDatabase.TABLE_NAME, values, MyDatabase._ID
						+ " = ?",
						new String[] { String.valueOf(zikir.id) });
	}

	/**
	 * A zikir whose id matches no row leaves the table unchanged.
	 */
	public void deleteZikir(ZikirItem zikir) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(
				MyDatabase.TABLE_NAME,
				MyDatabase._ID + " = ?",
				new String[] { String.valueOf(zikir.id) });
	}

	/**
	 * zikir.id is not written, so the new row's id comes from the table and the object's id stays
	 * as it was.
	 */
	public void addZikir(ZikirItem zikir) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MyDatabase._ZIKIR, zikir.zikir);
		values.put(MyDatabase._ANLAM, zikir.anlam);
		values.put(MyDatabase._FAYDA, zikir.fayda);
		values.put(MyDatabase._HEDEF, zikir.hedef);
		values.put(MyDatabase._OKUNAN, zikir.okunan);
		values.put(MyDatabase._OMUR_BOYU, zikir.omurBoyu);
		values.put(MyDatabase._ZIKIR_TUR, zikir.zikirTur);
		db.insert(TABLE_NAME, null, values);
	}

	public void addZikirler(List<ZikirItem> zikirler) {
		SQLiteDatabase db = this.getWritableDatabase();
		for (ZikirItem zikir : zikirler) {
			ContentValues values = new ContentValues();
			values.put(MyDatabase._ZIKIR, zikir.zikir);
			values.put(MyDatabase._ANLAM, zikir.anlam);
			values.put(MyDatabase._FAYDA, zikir.fayda);
			values.put(MyDatabase._HEDEF, zikir.hedef);
			values.put(MyDatabase._OKUNAN, zikir.okunan);
			values.put(MyDatabase._OMUR_BOYU, zikir.omurBoyu);
			values.put(MyDatabase._ZIKIR_TUR, zikir.zikirTur);
			db.insert(TABLE_NAME, null, values);
		}
	}

	/**
	 * Replaces the whole history: all rows are deleted first, then the list is inserted in order,
	 * so with ids assigned on insert the last element gets the highest id and is listed first by
	 * getPushItems.
	 */
	public void addAllPushItems(List<PushItem> pushler) {
		SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from " + TABLE_PUSH_HIST;
        db.execSQL(sql);
		for (PushItem push : pushler) {
			ContentValues values = new ContentValues();
			values.put(MyDatabase.COLUMN_CONTENT, push.getContent());
			values.put(MyDatabase.COLUMN_TYPE, push.getType());
			values.put(MyDatabase.COLUMN_EX_CONTENT, push.getExtra_content());
			db.insert(TABLE_PUSH_HIST, null, values);
		}
	}


	/**
	 * Binds the name as a query parameter; any matching row in sqlite_master counts as the table
	 * existing.
	 */
	private boolean isTableExists(String tableName)
	{
		SQLiteDatabase db2 = this.getReadableDatabase();
		Cursor cursor = db2.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { tableName });
		if(cursor!=null)
		{
			if(cursor.getCount()>0)
			{
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}

	public boolean isPushTableExists() {
		return isTableExists(TABLE_PUSH_HIST);
	}

	/**
	 * IF NOT EXISTS means a call on an existing table still returns true. With _id as INTEGER
	 * PRIMARY KEY, inserts that omit _id get a new rowid above the current largest, which the
	 * descending sort in getPushItems relies on.
	 */
	public boolean createPushNotificationHistoryTable() {
		try
		{
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_PUSH_HIST +
					"(" + COLUMN_ID + " INTEGER PRIMARY KEY, " +
					COLUMN_TYPE + " INTEGER, " +
					COLUMN_CONTENT + " TEXT, " +
					COLUMN_EX_CONTENT + " TEXT )";
			db.execSQL(sql);
			return true;
		}
		catch(SQLException ex)
		{
			return false;
		}
	}

	/**
	 * find ends true only if the table existed or was just created; if creation fails, an empty
	 * list is returned without querying.
	 */
	public ArrayList<PushItem> getPushItems() {
		ArrayList<PushItem> pushList = new ArrayList<>();
		boolean find = isPushTableExists();
		if(!find) {
			find = createPushNotificationHistoryTable();
			if(find) {
				addPushItem(new PushItem(PushItem.TYPE_BILDIRIM, context.getString(R.string.default_push_message), ""));
			}
		}
		if(!find) return pushList;
		SQLiteDatabase db = this.getReadableDatabase();
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		String[] sqlSelect = {COLUMN_ID, COLUMN_TYPE, COLUMN_CONTENT, COLUMN_EX_CONTENT};
		queryBuilder.setTables( TABLE_PUSH_HIST );
		// newest first
		String orderBy = "_id DESC";
		// No selection or limit, so every history row is returned.
		Cursor cursor = queryBuilder.query(db, sqlSelect, null, null, null, null, orderBy, null );
		if( cursor != null ) {
			int typeCode = cursor.getColumnIndex(COLUMN_TYPE);
			int contentCode = cursor.getColumnIndex(COLUMN_CONTENT);
			int exContentCode = cursor.getColumnIndex(COLUMN_EX_CONTENT);
			// On an empty cursor isAfterLast is already true here, so the loop body never runs.
			cursor.moveToFirst();

			while( !cursor.isAfterLast() )
			{
				int type = cursor.getInt(typeCode);
				String content = cursor.getString(contentCode);
				String ex_content = cursor.getString(exContentCode);

				PushItem push = new PushItem(type, content, ex_content);
				pushList.add(push);
				cursor.moveToNext();
			}
			int count = pushList.size();
			cursor.close();
		}
		return pushList;
	}

	/**
	 * Returns -1 for null, the same value insert gives on failure, otherwise the new row id; _id
	 * is left out so the table assigns it.
	 */
	public long addPushItem(PushItem push) {
		if(push == null) return -1;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MyDatabase.COLUMN_CONTENT, push.getContent());
		values.put(MyDatabase.COLUMN_TYPE, push.getType());
		values.put(MyDatabase.COLUMN_EX_CONTENT, push.getExtra_content());
		return  db.insert(TABLE_PUSH_HIST,"",values);
	}

	/**
	 * Empties the history but keeps the table.
	 */
	public void removeAllPushes() {
      SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from " + TABLE_PUSH_HIST;
        db.execSQL(sql);
    }

    public void removeAllZikirs() {
          SQLiteDatabase db = this.getWritableDatabase();
          String sql = "delete from " + TABLE_NAME;
          db.execSQL(sql);
      }

	/**
	 * Matches on content, not id, so every entry with the same text is removed.
	 */
	public void removeSelectedPush(PushItem push) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(
				MyDatabase.TABLE_PUSH_HIST,
				MyDatabase.COLUMN_CONTENT + " = ?",
				new String[] { String.valueOf(push.getContent()) });
	}

    /**
     * Returns -1 when the table can't be created. On first use the default message is inserted
     * before pushItem, so pushItem gets the higher id and is listed above it.
     */
    public long addPushItemAndCheckTable(PushItem pushItem) {

        boolean find = isPushTableExists();
        if(!find) {
            find = createPushNotificationHistoryTable();
            if(find) {
                addPushItem(new PushItem(PushItem.TYPE_BILDIRIM, context.getString(R.string.default_push_message), ""));
            }
        }
        if(!find) return -1;

        return addPushItem(pushItem);
    }
}
