/*
 * Keeps one quiz score as an int under login_score in the private QuizLogin preferences. setScore
 * writes through commit, so a later getScore on any instance sees the new value.
 */
package com.beldaro.tamildictionaryoffline;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A score never set reads as 0.
 */
public class QuizScorePrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public QuizScorePrefs(Context context)
    {
        prefs = context.getSharedPreferences("QuizLogin", Context.MODE_PRIVATE);
        // One editor is made here and reused by every setScore call.
        editor=prefs.edit();

    }
    public int getScore(){
        return prefs.getInt("login_score",0);
    }

    public void setScore(int score){
        editor.putInt("login_score",score);
        editor.commit();
    }
}
