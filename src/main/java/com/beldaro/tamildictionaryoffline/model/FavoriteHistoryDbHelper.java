/*
 * Stores favorite words in a History table of the "activity_fav" database, looked up by SubId, the
 * dictionary row Id. Every public method loads a writable database into the database field through
 * openDatabase. isFavorite, clearAll and addFavorite close it again. removeFavorite and
 * getAllFavorites leave it open, the latter because its returned cursor still reads from it.
 * addFavorite checks isFavorite first, so it skips a SubId that is already stored.
 */
package com.beldaro.tamildictionaryoffline.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldaro.tamildictionaryoffline.data.ListModel;

public class FavoriteHistoryDbHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;

    public FavoriteHistoryDbHelper(Context context) {
        super(context, "activity_fav", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS History(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SubId INTEGER, English TEXT,Hindi TEXT,Flag integer)");
    }

    /**
     * When upgrading from below 3 with the History table already present, CREATE IF NOT EXISTS
     * changes nothing and the ALTER adds the Flag column.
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

    public Boolean isFavorite(int id) {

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

    public void addFavorite(ListModel listModel) {
        if (!this.isFavorite(listModel.getId())) {
            this.openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SubId", listModel.getId());
            cv.put("English", listModel.getEnglish());
            cv.put("Hindi", listModel.getHindi());
            // Flag holds the model's position value.
            cv.put("Flag", listModel.getPosition());
            database.insert("History", null, cv);
            this.close();
        }
    }

    public boolean removeFavorite(int id) {
        this.openDatabase();
        int removed = database.delete("History", "SubId=" + id, null);
        return removed > 0;
    }

    public Cursor getAllFavorites() {
        this.openDatabase();
        String[] selectedCoulmn = {"Id", "SubId", "English", "Hindi", "Flag"};
        // Newest rows come first because Id auto-increments; the caller must close the cursor.
        return database.query("History", selectedCoulmn, null, null, null, null, "Id DESC");
    }

    public void openDatabase() {
        database = this.getWritableDatabase();
    }

    /**
     * Closes the database last fetched by openDatabase; the field is null until openDatabase has
     * run, so close needs a prior open.
     */
    @Override
    public void close() {
        database.close();
    }
}
