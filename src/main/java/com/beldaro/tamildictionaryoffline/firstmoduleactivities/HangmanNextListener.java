/*
 * Starts the next Hangman round without loading an ad, then shows the letter grid and hides the
 * failure layout, leaving the success layout as is.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanNextListener implements View.OnClickListener {

    final HangmanActivity activity;

    HangmanNextListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.startRound();
        activity.lettersGrid.setVisibility(View.VISIBLE);
        activity.failedLayout.setVisibility(View.GONE);
    }
}
