/*
 * Closes the quiz quit dialog and restarts the answer timer from its full duration.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class QuestionDialogDismissListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionDialogDismissListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitDialog.dismiss();
        activity.answerTimer.start();
    }
}
