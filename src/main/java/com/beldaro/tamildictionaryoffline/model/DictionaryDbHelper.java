/*
 * Serves the prebuilt Dictionary table from an asset shipped with the app, copying it into the
 * app's database directory when the file is missing. The constructor runs checkVersion, which
 * deletes the file when the version stored under "MAINDBVERSION" differs from databaseVersion. It
 * then calls createDatabase to copy the asset back and record the version. The getReadableDatabase
 * and getWritableDatabase overrides repeat the missing-file check on every open. findWord,
 * getAllWords and addAllWords read Id, English and Hindi from that table.
 */
package com.beldaro.tamildictionaryoffline.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.ListModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class DictionaryDbHelper extends SQLiteOpenHelper {
    /**
     * Compared with the stored "MAINDBVERSION"; raising it makes checkVersion replace the
     * installed copy the next time the helper is constructed.
     */
    private static int databaseVersion = 6;
    private Context context;
    private File databaseFile;

    public DictionaryDbHelper(Context context) {
        super(context, context.getResources().getString(R.string.dbname), null, databaseVersion);
        this.context = context;
        // The getReadableDatabase and getWritableDatabase overrides test this path. It must be the
        // same file as getDatabasePath, or the asset is copied on every open.
        databaseFile = context.getDatabasePath(context.getResources().getString(R.string.dbname));
        checkVersion();

    }

    /**
     * Overwrites the destination (append false) in 1 KB chunks until read returns -1. Both streams
     * are closed either way. On an IOException the destination is deleted, so the next open copies
     * the asset again instead of keeping an empty or partial file.
     */
    private void copyDatabaseFile(String destinationPath) {
        try (InputStream assetsDB = context.getAssets().open(context.getResources().getString(R.string.dbname));
             OutputStream appDB = new FileOutputStream(destinationPath, false)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetsDB.read(buffer)) > 0) {
                appDB.write(buffer, 0, length);
            }
            appDB.flush();
        } catch (IOException e) {
            new File(destinationPath).delete();

            e.printStackTrace();
        }
    }

    private boolean databaseExists() {
        return context.getDatabasePath(context.getResources().getString(R.string.dbname)).exists();
    }

    private void checkVersion() {
        if (databaseExists()) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing preference reads as 5, which differs from 6, so an existing file with no
            // stored version is also replaced. If the delete fails, only a warning is logged;
            // databaseExists is still true, so the old file is kept and createDatabase is not
            // called.
            if (prefs.getInt("MAINDBVERSION", 5) != databaseVersion) {
                boolean result = context.getDatabasePath(context.getResources().getString(R.string.dbname)).delete();
                if (!result) {
                    Log.w("WodQuizHandler", "Unable to update database");
                }
            }
        }
        if (!databaseExists()) {
            createDatabase();
        }

    }

    /**
     * Empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public ListModel findWord(String wd) {
        // Single quotes are dropped before the word goes inside the quoted literal, so "don't" is
        // looked up as "dont".
        wd = wd.replace("'", "");
        ListModel listModel = null;
        SQLiteDatabase db = getReadableDatabase();
        String WORD_QUERY = "English" + " ='" + wd + "'";
        String[] selectedCoulmn = {"Id", "English", "Hindi"};
        Cursor mCursor = db.query("Dictionary", selectedCoulmn, WORD_QUERY, null, null, null, null);
        // Each matching row replaces listModel, so with several matches the last row is returned,
        // and with no match the result is null.
        if (mCursor.moveToFirst()) {

            do {
                listModel = new ListModel();
                listModel.setEnglish(mCursor.getString(mCursor.getColumnIndex("English")));
                listModel.setId(mCursor.getInt(mCursor.getColumnIndex("Id")));
                listModel.setHindi(mCursor.getString(mCursor.getColumnIndex("Hindi")));
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return listModel;

    }

    public void createDatabase() {
        if (!databaseExists()) {
            // When the file is absent, the overridden getReadableDatabase creates it through the
            // base helper and fills it from the asset; close then releases that connection.
            this.getReadableDatabase();
            this.close();
            copyDatabaseFile(context.getResources().getString(R.string.dbname));
            // The version is stored only here, so checkVersion leaves this copy alone until
            // databaseVersion changes.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor dbVersionEditor = prefs.edit();
            dbVersionEditor.putInt("MAINDBVERSION", databaseVersion);
            dbVersionEditor.apply();
        }
    }

    /**
     * Returns an open cursor over every row; the caller must close it, and the database stays
     * open.
     */
    public Cursor getAllWords() {
        SQLiteDatabase db = getReadableDatabase();
        String[] selectedCoulmn = {"Id", "English", "Hindi"};
        return db.query("Dictionary", selectedCoulmn, null, null, null, null, null);
    }


    /**
     * Appends every Dictionary row to words, one at a time, so a list shown while this runs grows
     * as it fills.
     */
    public void addAllWords(List<ListModel> words) {
        openDatabase();
        Cursor cursor = getAllWords();
        if (cursor.moveToFirst()) {
            do {
                ListModel l = new ListModel();
                l.setEnglish(cursor.getString(cursor.getColumnIndex("English")));
                l.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                l.setHindi(cursor.getString(cursor.getColumnIndex("Hindi")));
                words.add(l);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the helper's database after the cursor, so later calls reopen it through the
        // overrides.
        close();
    }

    /**
     * Does nothing; the file is replaced by checkVersion when databaseVersion changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From Android P on, write-ahead logging is turned off for each connection as it opens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {

            db.disableWriteAheadLogging();
        }

    }

    public void openDatabase() {
        this.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // When the file is absent, the base call creates an empty database at the real path, and
        // that path becomes the copy destination. The second base call then returns the open
        // database.
        if (!databaseFile.exists()) {
            copyDatabaseFile(super.getReadableDatabase().getPath());
        }
        return super.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The same missing-file check as for readable opens.
        if (!databaseFile.exists()) {
            copyDatabaseFile(super.getWritableDatabase().getPath());
        }
        return super.getWritableDatabase();
    }
}
