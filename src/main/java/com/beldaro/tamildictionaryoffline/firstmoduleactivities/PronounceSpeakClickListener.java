/*
 * Forwards taps on the speak area to PronounceActivity.speakText.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class PronounceSpeakClickListener implements View.OnClickListener {
    final PronounceActivity activity;

    PronounceSpeakClickListener(PronounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.speakText();

    }
}
