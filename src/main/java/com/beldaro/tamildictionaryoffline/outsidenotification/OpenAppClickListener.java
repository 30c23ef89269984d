/*
 * Opens the main app from the floating window: it logs an analytics event carrying the clicked
 * view's id, launches MainActivity with the stored word-of-the-day data, then stops the service.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.content.Intent;
import android.view.View;

import com.beldaro.tamildictionaryoffline.NetworkUtils;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.WordOfTheDayPrefs;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

class OpenAppClickListener implements View.OnClickListener {
    final FloatingViewService service;

    OpenAppClickListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onClick(View view) {
        this.service.bundle.putInt(this.service.getResources().getString(R.string.event_parameter), view.getId());
        this.service.analytics.logEvent(this.service.getResources().getString(R.string.event_img_voice_out), this.service.bundle);
        Intent intent = new Intent(this.service, MainActivity.class);
        // NEW_TASK is needed because a Service, not an Activity, starts this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WordOfTheDayPrefs wordOfTheDayPrefs = new WordOfTheDayPrefs(this.service.getApplicationContext());
        // The extras carry the stored English word and its meaning, plus
        // NetworkUtils.notificationTtf, for MainActivity to read.
        intent.putExtra("MeanEnglish", wordOfTheDayPrefs.getCurrentEnglish());
        intent.putExtra("MeanHindi", wordOfTheDayPrefs.getCurrentMean());
        intent.putExtra("Notificationttf", NetworkUtils.notificationTtf);
        this.service.startActivity(intent);
        // Stopping after startActivity closes the floating window once the app launch is
        // requested.
        this.service.stopSelf();
    }
}
