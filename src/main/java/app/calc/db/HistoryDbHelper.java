/*
 * Opens history.db at schema version 1 and creates historyTable on first use. Every value, numbers
 * included, is stored as TEXT. HistoryFragment reads the rows back newest first, ordered by the
 * AUTOINCREMENT id.
 */
package app.calc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The history of GST calculations: a row per add or remove of GST.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";

    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE historyTable (id INTEGER PRIMARY KEY AUTOINCREMENT, input TEXT, gstamt TEXT, "
                + "output TEXT, gst TEXT, cgst TEXT, sgst TEXT, kfc TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
