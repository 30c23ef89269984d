/*
 * Handles the toolbar's navigation tap on the result screen the same way as exit: it shows a
 * loaded interstitial, then finishes.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final QuizResultActivity activity;
    NavigationClickListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInterstitial();
        activity.finish();
    }
}
