/*
 * Closes the survey screen when the back image is tapped, sending nothing.
 */
package com.beldaro.tamildictionaryoffline;

import android.view.View;

class SurveyCloseListener implements View.OnClickListener {
    final SSurveyActivity activity;

    SurveyCloseListener(SSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
