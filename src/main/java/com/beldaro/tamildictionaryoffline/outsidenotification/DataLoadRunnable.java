/*
 * Runnable that calls the service's loadAllWords and logs whether it finished or failed.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.util.Log;

class DataLoadRunnable implements Runnable {
    final FloatingViewService service;

    DataLoadRunnable(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void run() {
        try {
            this.service.loadAllWords();
            Log.i("Thread", "Load complete");
        } catch (Exception e) {
            Log.i("Thread Error", "Load data not completed");
        } finally {
            // Runs on both paths, so this message is logged even after a failure.
            Log.i("Thread", "Load complete in FINALLY");
        }
    }
}
