/*
 * Reads and updates a prepackaged SQLite database of Quran text through one helper class. Each
 * public method gets a database from the helper, runs a single query or update against one table,
 * and maps rows into QuranSuraItem or QuranDetailItem objects. The read methods differ mainly in
 * the table they query and the column names they map: most tables share pk, SuraID, VerseID and
 * AyahText, while three are mapped through field1 to field4. The Booked column is read by the
 * Latince-named methods and written by every update. The Diyanet reads and getArabic do not copy
 * it. Callers pick a language variant by calling the matching method.
 */
package com.cytanex.duavesureler.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem;
import com.cytanex.duavesureler.activities.quran.model.QuranSuraItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteAssetHelper, which copies the database file named DB_NAME from the app's assets on
 * first open instead of creating tables in code. Every table and column queried here must already
 * exist in that packaged file.
 */
public class QuranDBHelper extends SQLiteAssetHelper {

    private Context context;

    /**
     * Asset file name of the packaged database. It must match the shipped file exactly, or the
     * helper cannot find it to copy.
     */
    private static final String DB_NAME = "dua_kuran_db.db";
    /**
     * Table read by getDiyanet with the shared pk, SuraID, VerseID and AyahText columns.
     */
    private static final String TABLE_NAME_DIYANET = "QuranDiyanet";
    /**
     * Table read by getLatince and getAllLatince and written by updateLatince. It also holds the
     * Booked column.
     */
    private static final String TABLE_NAME_LATINCE = "QuranLatince";
    /**
     * Shared by getLatinceAr, getAllLatinceAr, updateLatinceAr and getArabic. A Booked change
     * written by updateLatinceAr lands on the same rows that getArabic reads.
     */
    private static final String TABLE_NAME_ARABIC = "QuranArabic";
    /**
     * One row per sura. Each getSuraNames variant reads all rows and differs only in which name
     * column it takes.
     */
    private static final String TABLE_NAME_SURE = "QuranSureListe";

    /**
     * Uses the same named columns as QuranLatince, unlike the three tables below.
     */
    private static final String TABLE_NAME_LATINCE_DE = "QuranLatinceDE";
    /**
     * Read and updated through the field1 to field4 names rather than the named columns. It must
     * also have a Booked column, because getLatinceEn and updateLatinceEn use it.
     */
    private static final String TABLE_NAME_LATINCE_EN = "quran_en_transliteration";
    /**
     * Queried by getDiyanetDe with the field-numbered columns, the same layout as the English
     * tables.
     */
    private static final String TABLE_NAME_DIYANET_DE = "de_aburida";
    /**
     * Queried by getDiyanetEn with the field-numbered columns.
     */
    private static final String TABLE_NAME_DIYANET_EN = "en_yusufali";

    //Column names
    private static final String _PK = "pk";
    /**
     * Default column names, used by every table except the three mapped through field1 to field4.
     */
    private static final String _AYAHTEXT = "AyahText";
    private static final String _VERSEID = "VerseID";
    private static final String _SURAID = "SuraID";
    private static final String _SURANAME = "sureadi";
    private static final String _SURANAME_EN = "sureadi_en";
    private static final String _SURANAME_DE = "sureadi_de";
    private static final String _SURANAME_AR = "sureadi_ar";
    /**
     * Integer column read by the Latince-named methods and written by each update. The Diyanet
     * reads and getArabic never copy it, so their items get no booked value from this class.
     */
    private static final String _BOOKED = "Booked";

    //Column names EN
    private static final String _PK_EN = "field1";
    /**
     * Positional mapping for the field-numbered tables: field1 is the key, field2 the sura, field3
     * the verse and field4 the text. Swapping any of these would put numbers into the wrong item
     * fields without any error.
     */
    private static final String _AYAHTEXT_EN = "field4";
    private static final String _VERSEID_EN = "field3";
    private static final String _SURAID_EN = "field2";

    //DB version
    private static final int DATABASE_VERSION = 1;

    /**
     * Stores the context. No database is opened until the first getReadableDatabase or
     * getWritableDatabase call, and that is when the asset copy happens.
     */
    public QuranDBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Get sure names TR
     */
    public List<QuranSuraItem> getSuraNames() {
        // Builds one QuranSuraItem per row of QuranSureListe, taking the name from sureadi and the
        // id from pk. The list follows whatever order SQLite returns, since the query has no ORDER
        // BY.
        List<QuranSuraItem> listSure = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_SURE;

        // The helper opens the database on demand, so the very first call anywhere in this class
        // triggers the asset copy.
        SQLiteDatabase db = this.getReadableDatabase();
        // No selection arguments are passed because the query has no placeholders.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows
        if (cursor.moveToFirst()) {
            // moveToFirst guards the do-while, so an empty table yields an empty list instead of a
            // read at an invalid position.
            do {
                QuranSuraItem sure = new QuranSuraItem();
                // getColumnIndex returns -1 for a column the cursor lacks, so each column constant
                // must match the packaged schema exactly.
                sure.setSure(cursor.getString(cursor.getColumnIndex(_SURANAME)));
                sure.setId(cursor.getInt(cursor.getColumnIndex(_PK)));

                // adding to list
                listSure.add(sure);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database. After db.close(), the next call into this
        // helper opens the database again.
        cursor.close();
        db.close();

        return listSure;
    }

    /**
     * Get sure names EN
     */
    public List<QuranSuraItem> getSuraNamesEn() {
        // Same loop as getSuraNames, but the name comes from sureadi_en.
        List<QuranSuraItem> listSure = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_SURE;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranSuraItem sure = new QuranSuraItem();
                sure.setSure(cursor.getString(cursor.getColumnIndex(_SURANAME_EN)));
                sure.setId(cursor.getInt(cursor.getColumnIndex(_PK)));

                // adding to list
                listSure.add(sure);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return listSure;
    }

    /**
     * Get sure names DE
     */
    public List<QuranSuraItem> getSuraNamesDe() {
        // Same loop, taking names from sureadi_de.
        List<QuranSuraItem> listSure = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_SURE;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranSuraItem sure = new QuranSuraItem();
                sure.setSure(cursor.getString(cursor.getColumnIndex(_SURANAME_DE)));
                sure.setId(cursor.getInt(cursor.getColumnIndex(_PK)));

                // adding to list
                listSure.add(sure);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return listSure;
    }

    /**
     * Get sure names AR
     */
    public List<QuranSuraItem> getSuraNamesAr() {
        // Same loop, taking names from sureadi_ar. Ids still come from pk, so an item's id is the
        // same in all four variants.
        List<QuranSuraItem> listSure = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_SURE;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranSuraItem sure = new QuranSuraItem();
                sure.setSure(cursor.getString(cursor.getColumnIndex(_SURANAME_AR)));
                sure.setId(cursor.getInt(cursor.getColumnIndex(_PK)));

                // adding to list
                listSure.add(sure);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return listSure;
    }

    /**
     * Get Quran Latince
     */
    public List<QuranDetailItem> getLatince(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_LATINCE + " WHERE " + _SURAID + " = " + SuraId;

        // SuraId is an int concatenated into the SQL. For SuraId 2 the query reads SELECT * FROM
        // QuranLatince WHERE SuraID = 2. A sura with no rows gives an empty list.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Filled in cursor order. There is no ORDER BY, so verses come back in whatever order
        // SQLite returns them.
        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));
                // The Booked integer read here is the value the update methods write back, so a
                // read followed by an update keeps it unless the caller changes it.
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get Quran Latince EN
     */
    public List<QuranDetailItem> getLatinceEn(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_LATINCE_EN + " WHERE " + _SURAID_EN + " = " + SuraId;

        // The English table is filtered on field2, its sura column. Every value is mapped through
        // the field-numbered names, including field1 as the item id.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT_EN)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK_EN)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID_EN)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID_EN)));
                // Booked keeps its named column even in this table; only the key, sura, verse and
                // text use field numbers.
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get Quran Latince DE
     */
    public List<QuranDetailItem> getLatinceDe(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_LATINCE_DE + " WHERE " + _SURAID + " = " + SuraId;

        // Same mapping as getLatince, against QuranLatinceDE.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get Quran Latince AR
     */
    public List<QuranDetailItem> getLatinceAr(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_ARABIC + " WHERE " + _SURAID + " = " + SuraId;

        // Reads QuranArabic with Booked included; getArabic reads the same rows without it.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get All Quran Latince
     */
    public List<QuranDetailItem> getAllLatince() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_LATINCE;

        // No WHERE clause, so every row of the table is loaded into one in-memory list in a single
        // call.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get All Quran Latince EN
     */
    public List<QuranDetailItem> getAllLatinceEn() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_LATINCE_EN;

        // Whole English table, mapped through the field-numbered columns like getLatinceEn.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT_EN)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK_EN)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID_EN)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID_EN)));
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get All Quran Latince DE
     */
    public List<QuranDetailItem> getAllLatinceDe() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_LATINCE_DE;

        // Whole QuranLatinceDE table with the named columns.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get All Quran Latince AR
     */
    public List<QuranDetailItem> getAllLatinceAr() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_ARABIC;

        // Whole QuranArabic table, Booked included.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));
                quran.setBooked(cursor.getInt(cursor.getColumnIndex(_BOOKED)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Update Quran Latince
     */
    public int updateLatince(QuranDetailItem quranDetailItem) {
        // Writes the one row whose pk equals the item's id. For id 12 the clause is pk = ? bound
        // to "12". The result is db.update's count of changed rows: 1 when that pk exists and 0
        // when it does not.
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column is rewritten from the item, not only Booked. Callers should pass an item
        // first read from this same table, or its text, sura and verse will be overwritten with
        // whatever the item holds.
        ContentValues values = new ContentValues();
        values.put(_AYAHTEXT, quranDetailItem.getAyahText());
        values.put(_VERSEID, quranDetailItem.getVerseId());
        values.put(_SURAID, quranDetailItem.getSuraId());
        // pk is set to the same id used in the WHERE clause, so the key itself does not change.
        values.put(_PK, quranDetailItem.getId());
        values.put(_BOOKED, quranDetailItem.getBooked());

        // updating row
        return db.update(TABLE_NAME_LATINCE, values, _PK + " = ?",
                new String[]{String.valueOf(quranDetailItem.getId())});
    }

    /**
     * Update Quran Latince EN
     */
    public int updateLatinceEn(QuranDetailItem quranDetailItem) {
        // Same as updateLatince for the English table. It matches on field1 and writes values
        // under the field-numbered names plus Booked.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_AYAHTEXT_EN, quranDetailItem.getAyahText());
        values.put(_VERSEID_EN, quranDetailItem.getVerseId());
        values.put(_SURAID_EN, quranDetailItem.getSuraId());
        values.put(_PK_EN, quranDetailItem.getId());
        values.put(_BOOKED, quranDetailItem.getBooked());

        // updating row
        return db.update(TABLE_NAME_LATINCE_EN, values, _PK_EN + " = ?",
                new String[]{String.valueOf(quranDetailItem.getId())});
    }

    /**
     * Update Quran Latince DE
     */
    public int updateLatinceDe(QuranDetailItem quranDetailItem) {
        // Updates QuranLatinceDE using the named columns.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_AYAHTEXT, quranDetailItem.getAyahText());
        values.put(_VERSEID, quranDetailItem.getVerseId());
        values.put(_SURAID, quranDetailItem.getSuraId());
        values.put(_PK, quranDetailItem.getId());
        values.put(_BOOKED, quranDetailItem.getBooked());

        // updating row
        return db.update(TABLE_NAME_LATINCE_DE, values, _PK + " = ?",
                new String[]{String.valueOf(quranDetailItem.getId())});
    }

    /**
     * Update Quran Latince AR
     */
    public int updateLatinceAr(QuranDetailItem quranDetailItem) {
        // Updates QuranArabic, whose Booked value getLatinceAr and getAllLatinceAr read back.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_AYAHTEXT, quranDetailItem.getAyahText());
        values.put(_VERSEID, quranDetailItem.getVerseId());
        values.put(_SURAID, quranDetailItem.getSuraId());
        values.put(_PK, quranDetailItem.getId());
        values.put(_BOOKED, quranDetailItem.getBooked());

        // updating row
        return db.update(TABLE_NAME_ARABIC, values, _PK + " = ?",
                new String[]{String.valueOf(quranDetailItem.getId())});
    }

    /**
     * Get Quran Diyanet TR
     */
    public List<QuranDetailItem> getDiyanet(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_DIYANET + " WHERE " + _SURAID + " = " + SuraId;

        // Unlike the Latince reads, this does not copy Booked into the item, so these rows supply
        // text and ids only.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get Quran Diyanet EN
     */
    public List<QuranDetailItem> getDiyanetEn(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_DIYANET_EN + " WHERE " + _SURAID_EN + " = " + SuraId;

        // Filters en_yusufali on field2 and maps rows through the field-numbered names, with no
        // Booked value.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT_EN)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK_EN)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID_EN)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID_EN)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get Quran Diyanet DE
     */
    public List<QuranDetailItem> getDiyanetDe(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_DIYANET_DE + " WHERE " + _SURAID_EN + " = " + SuraId;

        // de_aburida is also filtered on field2 and mapped through field1 to field4, the same
        // layout as the English tables.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT_EN)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK_EN)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID_EN)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID_EN)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }

    /**
     * Get Quran Arabic AR
     */
    public List<QuranDetailItem> getArabic(int SuraId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_ARABIC + " WHERE " + _SURAID + " = " + SuraId;

        // Same rows as getLatinceAr, but Booked is not copied into the items.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<QuranDetailItem> quranList = new ArrayList<>();

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                QuranDetailItem quran = new QuranDetailItem();
                quran.setAyahText(cursor.getString(cursor.getColumnIndex(_AYAHTEXT)));
                quran.setId(cursor.getInt(cursor.getColumnIndex(_PK)));
                quran.setSuraId(cursor.getInt(cursor.getColumnIndex(_SURAID)));
                quran.setVerseId(cursor.getInt(cursor.getColumnIndex(_VERSEID)));

                // adding to list
                quranList.add(quran);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return quranList;
    }
}
