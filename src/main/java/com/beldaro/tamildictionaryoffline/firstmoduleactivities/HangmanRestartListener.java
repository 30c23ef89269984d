/*
 * Restarts play from the success screen. It loads an ad between rounds, starts a new round, shows
 * the letter grid and hides the success layout, leaving the failure layout untouched.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanRestartListener implements View.OnClickListener {

    final HangmanActivity activity;

    HangmanRestartListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.loadAdBetweenRounds();
        activity.startRound();
        activity.lettersGrid.setVisibility(View.VISIBLE);
        activity.successLayout.setVisibility(View.GONE);
    }
}
