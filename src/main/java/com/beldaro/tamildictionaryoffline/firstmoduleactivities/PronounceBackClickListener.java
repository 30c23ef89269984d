/*
 * Closes the pronunciation screen when the back icon is tapped, by finishing the activity.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class PronounceBackClickListener implements View.OnClickListener {
    final PronounceActivity activity;

    PronounceBackClickListener(PronounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
