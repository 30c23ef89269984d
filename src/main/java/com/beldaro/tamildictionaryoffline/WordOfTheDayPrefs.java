/*
 * Keeps the word of the day in the private WordOfTheDay preferences: an English word, its meaning
 * and the day of month last seen. isDateChanged compares today's day of month with the stored one
 * and saves today's when they differ. So the first call on a new day returns true and later calls
 * that day return false. The getters fall back to built-in defaults until a word is saved.
 */
package com.beldaro.tamildictionaryoffline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class WordOfTheDayPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * One editor is made here and reused; each setter commits straight away.
     */
    @SuppressLint("CommitPrefEdits")
    public WordOfTheDayPrefs(Context context)
    {
        prefs = context.getSharedPreferences("WordOfTheDay", Context.MODE_PRIVATE);
        editor=prefs.edit();
    }
    private void saveCurrentDate(int date){
        editor.putInt("CURRENT_DATE",date);
        editor.commit();
    }
    private int getCurrentDate()
    {
        // Reads 0 when never saved, and no day of month is 0, so the first isDateChanged call
        // always reports a change.
        return prefs.getInt("CURRENT_DATE",0);
    }
    public void setCurrentEnglish(String english){
        editor.putString("CURRENT_ENGLISH",english);
        editor.commit();
    }

    public boolean isDateChanged()
    {
       Date date=new Date();
        int date_int;

        try {
            // getDate gives the day of month, 1 to 31, so only that is compared. A check on the
            // 5th of one month and the 5th of the next reads as no change.
            date_int=date.getDate();
            if(getCurrentDate()!=date_int) {
                Log.i("Seesion "+date.getDate(),"Date is changed "+ date_int);
                Log.i("Session value",""+getCurrentDate());
                // Saving today's day here makes later calls on the same day return false.
                saveCurrentDate(date_int);
                return true;
            }
            else {
                Log.i("Seesion "+date.getDate(),"No date changed "+ date_int);

                Log.i("Session value",""+getCurrentDate());
                return false;
            }
        }
        catch (Exception e)
        {
            // on failure the date is treated as changed
        }

        // Reached only if the try block throws; the stored day is then left unsaved.
        return true;
    }

    public String getCurrentEnglish(){
        // Returned until setCurrentEnglish stores a word.
        return prefs.getString("CURRENT_ENGLISH","Happy");
    }
    public void setCurrentMean(String mean){
        editor.putString("CURRENT_MEAN",mean);
        editor.commit();
    }
    public String getCurrentMean(){
        // Default meaning returned until setCurrentMean stores one.
        return prefs.getString("CURRENT_MEAN","\u0b9a\u0ba8\u0bcd\u0ba4\u0bc7\u0bbe\u0bb7\u0bae\u0bbe\u0b95");
    }

}
