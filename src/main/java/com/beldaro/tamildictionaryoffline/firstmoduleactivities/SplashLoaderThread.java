/*
 * Background thread for the splash screen. It opens the dictionary database, waits five seconds,
 * closes it, then re-enables back on the splash activity and launches MainActivity with the word
 * of the day as the "MeanEnglish" and "MeanHindi" extras before finishing the splash. If the wait
 * is interrupted it still opens MainActivity, but takes the word from the activity's own fields
 * instead of the prefs.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;

import com.beldaro.tamildictionaryoffline.WordOfTheDayPrefs;
import com.beldaro.tamildictionaryoffline.model.DictionaryDbHelper;

class SplashLoaderThread extends Thread{

    final SplashActivity activity;

    final WordOfTheDayPrefs wordOfTheDayPrefs;

    SplashLoaderThread(SplashActivity act, WordOfTheDayPrefs wordOfTheDayPrefs)
    {
        this.activity=act;
        this.wordOfTheDayPrefs = wordOfTheDayPrefs;
    }

    @Override
    public void run() {

        try {

            synchronized (this) {
                DictionaryDbHelper myDbHelper = new DictionaryDbHelper(activity);
                myDbHelper.openDatabase();
                // Pauses 5000 ms before close. An interrupt here jumps straight to the catch
                // below.
                Thread.sleep(5000L);
                myDbHelper.close();
            }

            // Back is enabled just before leaving, so the splash activity can react to it from
            // this point on.
            activity.backEnabled = true;
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.putExtra("MeanEnglish", wordOfTheDayPrefs.getCurrentEnglish());
            intent.putExtra("MeanHindi", wordOfTheDayPrefs.getCurrentMean());
            activity.startActivity(intent);
            activity.finish();

        }
        catch (InterruptedException e)
        {
            // The finally block makes the navigation to MainActivity run even after the trace is
            // printed.
            try {
                e.printStackTrace();
            }
            finally {
                activity.backEnabled = true;
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.putExtra("MeanEnglish",activity.wordOfDayEnglish);
                intent.putExtra("MeanHindi",activity.wordOfDayHindi);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
