/*
 * Keeps viewed words in a History table of the "history" database, with the same schema and access
 * pattern as the favorites helper. addHistory asks isInHistory first, so a SubId already stored is
 * not added again. isInHistory, clearAll and addHistory close the database they open.
 * removeHistory and getAllHistory leave it open, the latter because its cursor still reads from
 * it.
 */
package com.beldaro.tamildictionaryoffline.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldaro.tamildictionaryoffline.data.ListModel;

public class HistoryDbHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;

    public HistoryDbHelper(Context context) {
        super(context, "history", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS History(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SubId INTEGER, English TEXT,Hindi TEXT,Flag integer)");
    }

    /**
     * For an older table lacking Flag, CREATE IF NOT EXISTS leaves it unchanged and the ALTER adds
     * the column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        onCreate(sqLiteDatabase);
        if (i < 3) {
            sqLiteDatabase.execSQL("Alter table History" +
                    " add column Flag integer");
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }

    private Boolean isInHistory(int id) {
        this.openDatabase();
        String[] selectedCoulmn = {"Id", "SubId", "English", "Hindi"};
        Cursor cursor = database.query("History", selectedCoulmn,
                "SubId = " + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            this.close();
            return true;
        } else {
            cursor.close();
            this.close();
            return false;
        }
    }


    public void clearAll() {
        this.openDatabase();
        database.delete("History", null, null);
        this.close();
    }

    public void addHistory(ListModel listModel) {
        // isInHistory closes the database before returning, so it is opened again for the insert.
        if (!this.isInHistory(listModel.getId())) {
            this.openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SubId", listModel.getId());
            cv.put("English", listModel.getEnglish());
            cv.put("Hindi", listModel.getHindi());
            cv.put("Flag", listModel.getPosition());
            database.insert("History", null, cv);
            this.close();
        }
    }

    public boolean removeHistory(int id) {
        this.openDatabase();
        int removed = database.delete("History", "SubId=" + id, null);
        return removed > 0;
    }

    public Cursor getAllHistory() {
        this.openDatabase();
        String[] selectedCoulmn = {"Id", "SubId", "English", "Hindi", "Flag"};
        // Newest rows come first because Id auto-increments; the caller must close the cursor.
        return database.query("History", selectedCoulmn, null, null, null, null, "Id DESC");
    }

    public void openDatabase() {
        database = this.getWritableDatabase();
    }

    /**
     * Needs a prior openDatabase, since the database field stays null until then.
     */
    @Override
    public void close() {
        database.close();
    }
}
