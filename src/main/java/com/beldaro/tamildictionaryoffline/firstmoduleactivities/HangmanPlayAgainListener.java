package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanPlayAgainListener implements View.OnClickListener {

    final HangmanStartListener startListener;

    HangmanPlayAgainListener(HangmanStartListener listener)
    {
        this.startListener=listener;
    }

    /**
     * Runs from the failure screen, so only that layout is hidden. The ad load comes before the
     * new round.
     */
    @Override
    public void onClick(View view) {
        startListener.activity.loadAdBetweenRounds();
        startListener.activity.startRound();
        startListener.activity.lettersGrid.setVisibility(View.VISIBLE);
        startListener.activity.failedLayout.setVisibility(View.GONE);
    }
}
