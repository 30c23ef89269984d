/*
 * Starts a fresh Hangman round from a result screen. It shows the letter grid, hides both the
 * success and failure layouts, loads an ad between rounds, then starts the round.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanNewGameListener implements View.OnClickListener {

    final HangmanActivity activity;

    HangmanNewGameListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.lettersGrid.setVisibility(View.VISIBLE);
        activity.successLayout.setVisibility(View.GONE);
        activity.failedLayout.setVisibility(View.GONE);
        activity.loadAdBetweenRounds();
        activity.startRound();
    }
}
