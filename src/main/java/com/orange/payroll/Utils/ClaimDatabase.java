/*
 * Keeps collected claim lines in a single SQLite table of text columns. insertData adds a row,
 * getAllData returns every row in the order added, and deleteAll empties the table. The column
 * names are public so cursor readers can look columns up by them.
 */
package com.orange.payroll.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The claim lines collected on this device for the next claim application, until it is submitted.
 */
public class ClaimDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "claim_detail";
    public static final String FOR_DATE = "for_date";
    public static final String CLAIM_TYPE = "claim_type";
    public static final String KM = "km";
    public static final String AMOUNT = "amount";
    public static final String PURPOSE = "purpose";
    public static final String FILE_NAME = "file_name";
    public static final String IMAGE = "image";
    public static final String TYPE_ID = "type_id";
    public static final String LIMIT_TYPE = "limit_type";

    public ClaimDatabase(Context context) {
        // Version 1 of claim.db. Raising the version makes onUpgrade drop and recreate the table,
        // losing every stored line.
        super(context, "claim.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is TEXT, so amounts and km are stored as given and must be parsed by
        // the reader before summing. AUTOINCREMENT never reuses an id, so ordering by id follows
        // insertion.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + FOR_DATE + " TEXT, " + CLAIM_TYPE + " TEXT, "
                + KM + " TEXT, " + AMOUNT + " TEXT, " + PURPOSE + " TEXT, " + FILE_NAME + " TEXT, " + IMAGE + " TEXT, "
                + TYPE_ID + " TEXT, " + LIMIT_TYPE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean insertData(String forDate, String claimType, String km, String amount, String purpose, String fileName,
                              String image, String typeId, String limitType) {
        ContentValues values = new ContentValues();
        values.put(FOR_DATE, forDate);
        values.put(CLAIM_TYPE, claimType);
        values.put(KM, km);
        values.put(AMOUNT, amount);
        values.put(PURPOSE, purpose);
        values.put(FILE_NAME, fileName);
        values.put(IMAGE, image);
        values.put(TYPE_ID, typeId);
        values.put(LIMIT_TYPE, limitType);
        // insert returns -1 on failure, which becomes false; the new row id is not passed back.
        return getWritableDatabase().insert(TABLE, null, values) != -1;
    }

    public Cursor getAllData() {
        // The caller owns the cursor and must close it. Ordering by id returns lines in the order
        // they were added.
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
    }

    public void deleteAll() {
        // A null where clause deletes every row; the table and its id counter remain.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
