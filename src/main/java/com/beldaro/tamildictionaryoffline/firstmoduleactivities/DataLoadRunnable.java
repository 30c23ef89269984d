/*
 * Calls the activity's loadData and logs the outcome. An Exception from it is caught, logged and
 * not rethrown, so run() returns normally, and the finally log line is written on both paths.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.util.Log;

class DataLoadRunnable implements Runnable {

    final MainActivity activity;


    DataLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {

        try {

            activity.loadData();

            Log.i("Thread", "Load complete");

        } catch (Exception e) {

            Log.i("Thread Error", "Load data not completed");

        } finally {

            Log.i("Thread", "Load complete in FINALLY");
        }
    }

}
