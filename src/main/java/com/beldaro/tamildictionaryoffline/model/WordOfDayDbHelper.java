/*
 * Serves word-of-the-day and quiz words from a database shipped as an asset, copied into the app's
 * database directory when the file is missing. The constructor runs checkVersion, which deletes
 * the installed file when the version under "DBVERSION" differs from databaseVersion.
 * createDatabase then copies the asset again and stores the version. Every open through the
 * getReadableDatabase or getWritableDatabase override repeats the missing-file check. The lookups
 * read WOD_365 by a six-character prefix of WOD_DATE, or pick a random short QUIZ row, and keep
 * only the first comma-separated part of the meaning.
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
import com.beldaro.tamildictionaryoffline.data.Word;
import com.beldaro.tamildictionaryoffline.data.WordPair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WordOfDayDbHelper extends SQLiteOpenHelper {

    /**
     * Compared with the stored "DBVERSION", a key separate from the dictionary helper's, so each
     * asset is replaced on its own schedule.
     */
    private static int databaseVersion = 3;
    private Context context;
    private File databaseFile;

    public WordOfDayDbHelper(Context context) {
        super(context, context.getResources().getString(R.string.wodb), null, databaseVersion);

        this.context = context;
        databaseFile = context.getDatabasePath(context.getResources().getString(R.string.wodb));
        checkVersion();
    }

    private boolean databaseExists() {
        return context.getDatabasePath(context.getResources().getString(R.string.wodb)).exists();
    }

    private void checkVersion() {
        if (databaseExists()) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing preference reads as 2, which differs from 3, so an existing file without a
            // stored version is replaced. A failed delete is only logged, and the old file is
            // kept.
            if (prefs.getInt("DBVERSION", 2) != databaseVersion) {
                boolean result = context.getDatabasePath(context.getResources().getString(R.string.wodb)).delete();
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
     * Overwrites the destination in 1 KB chunks. Both streams are closed either way. On an
     * IOException the destination is deleted, so the next open copies the asset again.
     */
    private void copyDatabaseFile(String destinationPath) {
        try (InputStream assetsDB = context.getAssets().open(context.getResources().getString(R.string.wodb));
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

    public Word getWordOfDay(String monthDate_str) {

        Word word = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectedCoulmn = {"WOD_DATE", "ENGLISH", "MEANING"};

        // Matches rows whose first six WOD_DATE characters equal monthDate_str. With several
        // matches the last row wins; with none, the result is null.
        Cursor mCursor = db.query("WOD_365", selectedCoulmn, "SUBSTR(WOD_DATE, 1, 6)="
                + "'" + monthDate_str + "'", null, null, null, null);
        if (mCursor.moveToFirst()) {
            do {
                word = new Word();
                word.setEnglish(mCursor.getString(mCursor.getColumnIndex("ENGLISH")));
                // Only the text before the first comma is kept; for example, "a,b" gives "a", and
                // a meaning with no comma is kept whole.
                word.setMeaning(mCursor.getString(mCursor.getColumnIndex("MEANING")).split(",")[0]);

            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return word;
    }


    public void createDatabase() {
        if (!databaseExists()) {
            // The override copies the asset into the path the base helper creates, and close
            // releases that connection before the version is stored.
            this.getReadableDatabase();
            this.close();
            copyDatabaseFile(context.getResources().getString(R.string.wodb));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor dbVersionEditor = prefs.edit();
            // Recorded only here, so later constructions keep this copy until databaseVersion
            // changes.
            dbVersionEditor.putInt("DBVERSION", databaseVersion);
            dbVersionEditor.apply();
            Log.e("WodQuizHandler", "createDatabase WodQuizHandler database created");
        }
    }

    public Word getRandomQuiz() {
        // The lengths are measured on the whole MEANING before the split below, so a row qualifies
        // only if its full meaning is at most 10 characters.
        String WORD_QUERY = "LENGTH(ENGLISH) <=6 and LENGTH(MEANING)<=10 ";
        Word word = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] selectedCoulmn = {"ENGLISH", "MEANING"};
        String orderBy = "RANDOM()";
        String limit = "1";
        // RANDOM() order with limit 1 yields one random qualifying row; if no row qualifies, the
        // cursor is empty and the method returns null.
        Cursor mCursor = db.query("QUIZ", selectedCoulmn, WORD_QUERY,
                null, null, null, orderBy, limit);

        if (mCursor.moveToFirst()) {
            do {
                word = new Word();
                word.setEnglish(mCursor.getString(mCursor.getColumnIndex("ENGLISH")));
                word.setMeaning(mCursor.getString(mCursor.getColumnIndex("MEANING")).split(",")[0]);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return word;

    }


    /**
     * One placeholder is built per value; for example, three values give "?,?,?", and the values
     * fill them in order.
     */
    public Word getQuizExcluding(String[] values) {
        // Each value is bound to its own ? in NOT IN, so a word such as "don't" needs no quoting.
        String WORD_QUERY = "LENGTH(ENGLISH) <=6 and LENGTH(MEANING)<=10 and english not in ("
                + org.apache.commons.lang.StringUtils.repeat("?", ",", values.length) + ") ";
        Word word = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] selectedCoulmn = {"ENGLISH", "MEANING"};
        String orderBy = "RANDOM()";
        String limit = "1";
        Cursor mCursor = db.query("QUIZ", selectedCoulmn, WORD_QUERY,
                values, null, null, orderBy, limit);

        if (mCursor.moveToFirst()) {
            do {
                word = new Word();
                word.setEnglish(mCursor.getString(mCursor.getColumnIndex("ENGLISH")));
                word.setMeaning(mCursor.getString(mCursor.getColumnIndex("MEANING")).split(",")[0]);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return word;
    }

    /**
     * The same lookup as getWordOfDay, returning a WordPair with ENGLISH as the source and the
     * first meaning part as the target.
     */
    public WordPair getWordOfDayEntry(String monthDate_str) {

        WordPair word = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectedCoulmn = {"WOD_DATE", "ENGLISH", "MEANING"};
        Cursor mCursor = db.query("WOD_365", selectedCoulmn, "SUBSTR(WOD_DATE, 1, 6)="
                + "'" + monthDate_str + "'", null, null, null, null);
        if (mCursor.moveToFirst()) {
            do {
                word = new WordPair();
                word.setSource(mCursor.getString(mCursor.getColumnIndex("ENGLISH")));
                word.setTarget(mCursor.getString(mCursor.getColumnIndex("MEANING")).split(",")[0]);

            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return word;

    }

    /**
     * Nothing is created here; the tables come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Empty; a new databaseVersion is handled by checkVersion replacing the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From Android P on, write-ahead logging is turned off for each connection as it opens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // When the file is absent, the base call creates an empty database at the real path, which
        // is then overwritten with the asset before the open database is returned.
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
