/*
 * Play-again handler that HangmanShowAnswerListener attaches to the fail screen's next button. It
 * reaches the activity through that listener, loads an ad between rounds, starts a round and swaps
 * the failure layout for the letter grid.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanPlayAgainListener implements View.OnClickListener {

    final HangmanShowAnswerListener showAnswerListener;

    HangmanPlayAgainListener(HangmanShowAnswerListener listener)
    {
        this.showAnswerListener=listener;
    }

    @Override
    public void onClick(View view) {
        showAnswerListener.activity.loadAdBetweenRounds();
        showAnswerListener.activity.startRound();
        showAnswerListener.activity.lettersGrid.setVisibility(View.VISIBLE);
        showAnswerListener.activity.failedLayout.setVisibility(View.GONE);
    }
}
