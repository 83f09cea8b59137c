/*
 * Reads hadith, dua and verse texts from a prebuilt SQLite database that SQLiteAssetHelper
 * installs from the app's assets. Each getter opens the readable database and selects rows of one
 * table by id. It joins a text column and its source column with a newline, choosing the columns
 * by suffix (none, _ar, _en or _de). The result goes into one of three public fields, each shared
 * by every getter of the same table, and is then returned. A call that matches no row therefore
 * returns that field's previous value, or null on a fresh instance.
 */
package com.cytanex.duavesureler.gunlukhatirlatici;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DailyHadisOnMainScreen extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "daily_adh_db.db";
    /**
     * Last text built by getDailyHadis, getDailyHadisAr, getDailyHadisEn or getDailyHadisDe; it
     * persists between calls and is what a non-matching id returns.
     */
    public String hadisKaynak;
    /**
     * Shared by getDailyDua and getDailyDuaAr in the same way as hadisKaynak.
     */
    public String duaKaynak;
    /**
     * Shared by getDailyAyet and getDailyAyetAr in the same way as hadisKaynak.
     */
    public String ayetKaynak;

    public DailyHadisOnMainScreen(Context context) {
        // A null CursorFactory makes rawQuery return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds text, newline, source for hadith_id = id. If several rows match, the loop keeps the
     * last; for example one row with hadith_hadis "A" and hadith_kaynak "B" yields "A\nB". A null
     * cell would show up as the word "null" through string concatenation.
     */
    public String getDailyHadis(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Hadiths WHERE hadith_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                hadisKaynak = cursor.getString(cursor.getColumnIndex("hadith_hadis"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("hadith_kaynak"));
            }
        }finally{
            // Closing in finally releases the cursor even when a column lookup throws; the
            // database itself stays open in the helper for later calls.
            cursor.close();
        }
        return hadisKaynak;
    }

    /**
     * Same pattern as getDailyHadis on the Duas table, writing into duaKaynak.
     */
    public String getDailyDua(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Duas WHERE dua_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                duaKaynak = cursor.getString(cursor.getColumnIndex("dua_pray"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("dua_cite"));
            }
        }finally{
            cursor.close();
        }
        return duaKaynak;
    }

    /**
     * Same pattern on the Verses table, writing into ayetKaynak.
     */
    public String getDailyAyet(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Verses WHERE verse_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                ayetKaynak = cursor.getString(cursor.getColumnIndex("verse_title"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("verse_source"));
            }
        }finally{
            cursor.close();
        }
        return ayetKaynak;
    }

    /**
     * Same lookup as getDailyHadis but reads the _ar columns and overwrites the same hadisKaynak
     * field.
     */
    public String getDailyHadisAr(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Hadiths WHERE hadith_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                hadisKaynak = cursor.getString(cursor.getColumnIndex("hadith_hadis_ar"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("hadith_kaynak_ar"));
            }
        }finally{
            cursor.close();
        }
        return hadisKaynak;
    }

    public String getDailyAyetAr(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Verses WHERE verse_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                ayetKaynak = cursor.getString(cursor.getColumnIndex("verse_title_ar"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("verse_source_ar"));
            }
        }finally{
            cursor.close();
        }
        return ayetKaynak;
    }

    public String getDailyDuaAr(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Duas WHERE dua_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                duaKaynak = cursor.getString(cursor.getColumnIndex("dua_pray_ar"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("dua_cite_ar"));
            }
        }finally{
            cursor.close();
        }
        return duaKaynak;
    }

    /**
     * Reads the _en columns into hadisKaynak, so it shares the stale-value behaviour with the
     * other Hadiths getters.
     */
    public String getDailyHadisEn(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Hadiths WHERE hadith_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                hadisKaynak = cursor.getString(cursor.getColumnIndex("hadith_hadis_en"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("hadith_kaynak_en"));
            }
        }finally{
            cursor.close();
        }
        return hadisKaynak;
    }

    /**
     * Reads the _de columns into hadisKaynak.
     */
    public String getDailyHadisDe(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Hadiths WHERE hadith_id ="+ id +";", null);
        try{
            while (cursor.moveToNext()) {
                hadisKaynak = cursor.getString(cursor.getColumnIndex("hadith_hadis_de"))+"\n"+
                        cursor.getString(cursor.getColumnIndex("hadith_kaynak_de"));
            }
        }finally{
            cursor.close();
        }
        return hadisKaynak;
    }
}
