/*
 * Gives up the current Hangman round. It swaps to the failure layout, shows the answer as the
 * answeris text followed by " : " and the answer, and wires the fail screen's next button to a
 * HangmanPlayAgainListener that starts another round.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

import com.beldaro.tamildictionaryoffline.R;

class HangmanShowAnswerListener implements View.OnClickListener {

    final HangmanActivity activity;

    HangmanShowAnswerListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.successLayout.setVisibility(View.GONE);
        activity.lettersGrid.setVisibility(View.GONE);
        activity.failedLayout.setVisibility(View.VISIBLE);
        // Sets wrongGuesses to 1 and shows "0" chances, so the screen reads as a lost round before
        // the answer is displayed.
        activity.wrongGuesses=1;
        activity.chancesView.setText("0");
        //displaying correct solution
        activity.wrongAnswerView.setText(activity.getResources().getString(R.string.answeris).concat(" : ").concat(activity.answer));
        //click listener to start next round
        activity.failNextButton.setOnClickListener(new HangmanPlayAgainListener(this));
    }
}
