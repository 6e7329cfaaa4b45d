/*
 * A SQLite helper that keeps measurement records in the clock_table of easySender1.db, one text
 * row per HistoryModel. getInstance builds one shared helper, and insertClcok, getAllClocks and
 * deleteClcok map the model's fields to columns named by the model's COLUMN_ constants, whose
 * values are also the column names. The table is created by onCreate the first time a database is
 * opened.
 */
package ej.easyjoy.toolsoundtest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {
    private Context mContext;
    private static Database mInstance = null;
    /**
     * Creates the helper on the first call only; the context given then is the one kept, and later
     * contexts are ignored.
     */
    public static Database getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Database(context, "easySender1.db", null, 1);
        }
        return mInstance;
    }
    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    private static final String CLOCK_TABLE_NAME = "clock_table";

    private void createTable() {
    }
    /**
     * Deletes the row whose primary key equals the model's id; when no row matches, nothing
     * changes.
     */
    public void deleteClcok(final HistoryModel historyModel) {
        mInstance.getWritableDatabase().delete(CLOCK_TABLE_NAME, "COLUMN_ID=?", new String[]{historyModel.id+""});
    }
    /**
     * Reads every row in the table's natural order and rebuilds a model for each; each new model
     * first gets a freshly generated id, which the stored id then replaces.
     */
    public List<HistoryModel> getAllClocks() {
        Cursor cursor = getWritableDatabase().rawQuery("select * from clock_table", null);
        List<HistoryModel> historys = new ArrayList<HistoryModel>();
        while(cursor.moveToNext()){
            HistoryModel historyModel = new HistoryModel();
            historyModel.id = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_ID));
            historyModel.place = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_PLACE));
            historyModel.startTime = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_STARTTIME));
            historyModel.endTime = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_ENDTIME));
            historyModel.between = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_BETWEEN));
            historyModel.max = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_MAX));
            historyModel.min = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_MIN));
            historyModel.avg = cursor.getString(cursor.getColumnIndex(HistoryModel.COLUMN_AVG));
            historys.add(historyModel);
        }
        // Closed once the loop ends, so the returned list does not depend on the cursor.
        cursor.close();
        return historys;
    }

    /**
     * Stores every field as text keyed by id; SQLiteDatabase.insert returns -1 rather than
     * throwing when the id is already present, so a duplicate is not added.
     */
    public void insertClcok(final HistoryModel historyModel) {
        SQLiteDatabase db = mInstance.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HistoryModel.COLUMN_ID, historyModel.id);
        contentValues.put(HistoryModel.COLUMN_PLACE, historyModel.place);
        contentValues.put(HistoryModel.COLUMN_STARTTIME, historyModel.startTime);
        contentValues.put(HistoryModel.COLUMN_BETWEEN, historyModel.between);
        contentValues.put(HistoryModel.COLUMN_MAX, historyModel.max);
        contentValues.put(HistoryModel.COLUMN_ENDTIME, historyModel.endTime);
        contentValues.put(HistoryModel.COLUMN_MIN, historyModel.min);
        contentValues.put(HistoryModel.COLUMN_AVG, historyModel.avg);
        db.insert(CLOCK_TABLE_NAME, null, contentValues);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("easySender", "passDatabase onCreate");
        // All columns are varchar and COLUMN_ID is the primary key, so ids must be unique; IF NOT
        // EXISTS keeps a rerun from failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CLOCK_TABLE_NAME + " (" + HistoryModel.COLUMN_ID + " varchar(64) primary key, " +
                HistoryModel.COLUMN_PLACE + " varchar(32), "  + HistoryModel.COLUMN_STARTTIME + " varchar(64), " + HistoryModel.COLUMN_ENDTIME + " varchar(64), "
                + HistoryModel.COLUMN_BETWEEN + " varchar(64), " + HistoryModel.COLUMN_MAX + " varchar(64), " + HistoryModel.COLUMN_MIN + " varchar(64), " + HistoryModel.COLUMN_AVG + " varchar(64))");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
