/*
 * Caches word lookups in a local SQLite database named word_details with three tables. key_tb maps
 * a search word to an Id, description holds one or more detail rows per Id, and meaning holds one
 * meaning text per lowercased word. Writers call openWritable, which stores a handle in the
 * database field, and then close(), which closes that handle; readers use getReadableDatabase
 * directly. insertWord stores a word, and getWordDetails reads it back by first finding its Id and
 * then every description row with that Id.
 */
package com.beldaro.tamildictionaryoffline.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.beldaro.tamildictionaryoffline.api.WordDetails;

import java.util.ArrayList;
import java.util.List;

public class WordDatabase extends SQLiteOpenHelper
{
    /**
     * Only openWritable sets this field; close() closes it, so close() is meant to follow
     * openWritable.
     */
    private SQLiteDatabase database;

    public WordDatabase(Context mContext)
    {
        // Schema version 1; opening with a higher version would call onUpgrade.
        super(mContext, "word_details", null, 1);
    }

    /**
     * Returns true when at least one key_tb row has exactly this search_word. The word is matched
     * as passed, without lowercasing.
     */
    public Boolean containsWord(String mWordToCheck)
    {

       openWritable();
        Cursor mCursor = database.query("key_tb", new String[]{"Id", "search_word"}, "search_word = ?", new String[]{String.valueOf(mWordToCheck)}, null, null, null);
        // Both paths close the cursor and the write handle before returning.
        if (mCursor.getCount() > 0)
        {
            mCursor.close();
            close();
            return true;
        }
        mCursor.close();
        close();
        return false;
    }


 /**
  * Inserts go through the database field, so this must run before them.
  */
 public void openWritable()
    {
        database = getWritableDatabase();
    }


    /**
     * Returns the Id of the last matching key_tb row, or 0 when none matches; getWordDetails
     * treats 0 as "not found".
     */
    private long getIdByWord(String word)
    {
        Cursor mCursor = getReadableDatabase().query("key_tb",new String[]{"Id"},"search_word"+" = ?",new String[]{String.valueOf(word)},null,null,null);
        long mId = 0;

        if (mCursor.moveToFirst())
        {
            do
            {
                mId = mCursor.getLong(mCursor.getColumnIndex("Id"));
            }
            while (mCursor.moveToNext());
        }
        mCursor.close();
        return mId;
    }

    /**
     * The key is lowercased when stored. getMeaning does not lowercase its argument, so callers
     * must pass the lowercased word to match.
     */
    public void insertMeaning(String key,StringBuilder meaning)
    {
        openWritable();
        ContentValues mVal;
        mVal = new ContentValues();
        mVal.put("m_search_word",key.toLowerCase());
        mVal.put("m_meaning",meaning.toString());
        database.insert("meaning",null,mVal);
        close();

    }

    /**
     * detailsList must be non-empty, because get(0) throws on an empty list. Every getId() must parse
     * as a long, or NumberFormatException is thrown before the handle is closed.
     */
    public void insertWord(List<WordDetails> detailsList,String mKey)
    {
        openWritable();

        ContentValues key;

        key = new ContentValues();
        // The key row takes the Id of the first detail. getWordDetails selects description rows by
        // this Id, so only detail rows sharing it come back for this key.
        key.put("Id",Long.parseLong(detailsList.get(0).getId()));
        key.put("search_word",mKey);
        // Id is the primary key of key_tb, so a second word with the same Id is not stored;
        // SQLiteDatabase.insert returns -1 instead of throwing.
        database.insert("key_tb",null,key);

        for(WordDetails details : detailsList)
        {
            ContentValues mValues;
            mValues = new ContentValues();
            mValues.put("Id",Long.parseLong(details.getId()));
            mValues.put("Definition",details.getDefinition());
            mValues.put("Category",details.getCategory());
            mValues.put("Synonyms",details.getSynonyms());
            mValues.put("Antonyms",details.getAntonyms());
            mValues.put("Hyponyms",details.getHyponyms());
            mValues.put("Instance_Hyponyms",details.getInstanceHyponyms());
            mValues.put("Hypernyms",details.getHypernyms());
            mValues.put("Instance_Hypernyms",details.getInstanceHypernyms());
            mValues.put("Part_Holonyms",details.getPartHolonyms());
            mValues.put("Member_Holonyms",details.getMemberHolonyms());
            mValues.put("Substance_Holonyms",details.getSubstanceHolonyms());
            mValues.put("Part_Meronyms",details.getPartMeronyms());
            mValues.put("Member_Meronyms",details.getMemberMeronyms());
            mValues.put("Substance_Meronyms",details.getSubstanceMeronyms());
            mValues.put("Examples",details.getExamples());
            mValues.put("Similar",details.getSimilar());
            mValues.put("Also",details.getAlso());
            mValues.put("Members",details.getMembers());
            // Every column is put, so the values are never empty and the null-column argument has
            // no effect.
            database.insert("description","",mValues);
        }
        close();
    }


    public List<WordDetails> getWordDetails(String mKey)
    {
        List<WordDetails> mDetails= new ArrayList<>();
        // The key is lowercased for the lookup, so it only matches key_tb rows whose search_word
        // was stored in lowercase.
        long id = getIdByWord(mKey.toLowerCase());
       if (id != 0)
       {
           String[] mArrColumns = {
                   "Id",
                   "Definition",
                   "Category",
                   "Synonyms",
                   "Antonyms",
                   "Hyponyms",
                   "Instance_Hyponyms",
                   "Hypernyms",
                   "Instance_Hypernyms",
                   "Part_Holonyms",
                   "Member_Holonyms",
                   "Substance_Holonyms",
                   "Part_Meronyms",
                   "Member_Meronyms",
                   "Substance_Meronyms",
                   "Examples",
                   "Similar",
                   "Also",
                   "Members"
           };
           // id is a long read from the database, so the concatenated selection holds only digits;
           // for example, id 42 gives "Id = 42".
           String mSelection = "Id"+" = "+id;
           Cursor cursor = getReadableDatabase().query("description", mArrColumns, mSelection, null, null, null, null);
           // Each matching description row becomes one WordDetails, in cursor order. An unknown
           // key or a key with no detail rows gives an empty list.
           if (cursor.moveToFirst())
           {
               do
               {
                   WordDetails details = new WordDetails();
                   details.setId(String.valueOf(cursor.getLong(cursor.getColumnIndex("Id"))));
                   details.setDefinition(cursor.getString(cursor.getColumnIndex("Definition")));
                   details.setCategory(cursor.getString(cursor.getColumnIndex("Category")));
                   details.setSynonyms(cursor.getString(cursor.getColumnIndex("Synonyms")));
                   details.setAntonyms(cursor.getString(cursor.getColumnIndex("Antonyms")));
                   details.setHyponyms(cursor.getString(cursor.getColumnIndex("Hyponyms")));
                   details.setInstanceHyponyms(cursor.getString(cursor.getColumnIndex("Instance_Hyponyms")));
                   details.setHypernyms(cursor.getString(cursor.getColumnIndex("Hypernyms")));
                   details.setInstanceHypernyms(cursor.getString(cursor.getColumnIndex("Instance_Hypernyms")));
                   details.setPartHolonyms(cursor.getString(cursor.getColumnIndex("Part_Holonyms")));
                   details.setMemberHolonyms(cursor.getString(cursor.getColumnIndex("Member_Holonyms")));
                   details.setSubstanceHolonyms(cursor.getString(cursor.getColumnIndex("Substance_Holonyms")));
                   details.setPartMeronyms(cursor.getString(cursor.getColumnIndex("Part_Meronyms")));
                   details.setMemberMeronyms(cursor.getString(cursor.getColumnIndex("Member_Meronyms")));
                   details.setSubstanceMeronyms(cursor.getString(cursor.getColumnIndex("Substance_Meronyms")));
                   details.setExamples(cursor.getString(cursor.getColumnIndex("Examples")));
                   details.setSimilar(cursor.getString(cursor.getColumnIndex("Similar")));
                   details.setAlso(cursor.getString(cursor.getColumnIndex("Also")));
                   details.setMembers(cursor.getString(cursor.getColumnIndex("Members")));
                   mDetails.add(details);
               }
               while (cursor.moveToNext());

           }
           cursor.close();
       }
        return mDetails;

    }

    /**
     * Returns the m_meaning of the last matching row, or null when the word has none; the match is
     * exact.
     */
    public String getMeaning(String word)
    {
        Cursor cursor = getReadableDatabase().query("meaning",new String[]{"m_meaning"},"m_search_word"+" = ?",new String[]{String.valueOf(word)},null,null,null);
        String meaning = null;

        if (cursor.moveToFirst())
        {
            do
            {
                meaning = cursor.getString(cursor.getColumnIndex("m_meaning"));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return meaning;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // IF NOT EXISTS lets onUpgrade call this method again without failing on tables that
        // already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS  key_tb  (Id INTEGER PRIMARY KEY,search_word TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS  meaning (m_search_word TEXT,m_meaning TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS  description  (Id INTEGER ,"+
                "Definition TEXT,Category TEXT,Synonyms TEXT,"+
                "Antonyms TEXT,Hyponyms TEXT,Instance_Hyponyms TEXT,"+
                "Hypernyms TEXT , Instance_Hypernyms TEXT,Part_Holonyms TEXT,"+
                "Member_Holonyms TEXT,Substance_Holonyms TEXT,Part_Meronyms TEXT,"+
                "Member_Meronyms TEXT,Substance_Meronyms TEXT,Examples TEXT,"+
                "Similar TEXT,Also TEXT,Members TEXT)");
    }

    @Override
    public void onOpen(SQLiteDatabase db)
    {
        super.onOpen(db);
        // On API 28 and higher, write-ahead logging is turned off each time the database opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade only creates the tables that are missing; existing tables and their rows are
        // left as they are.
        onCreate(db);
    }

    /**
     * Closes only the handle held in database, without calling the helper's own close.
     */
    @Override
    public void close()
    {
        database.close();
    }
}
