/*
 * Handles the result screen's exit button: it shows the interstitial if one has loaded, then
 * closes the activity.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
    final QuizResultActivity activity;
    ExitButtonListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInterstitial();
        activity.finish();
    }
}
