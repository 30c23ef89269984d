/*
 * Ends the quiz and opens QuizResultActivity with the right and wrong counts.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.view.View;

class QuestionResultClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionResultClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QuizResultActivity.class);
        intent.putExtra("RIGHT_V", activity.rightCount);
        // quizStatus 1 is passed on as Status 1, and every other value becomes Status 2.
        if (activity.quizStatus == 1)
            intent.putExtra("Status", 1);
        else
            intent.putExtra("Status", 2);
        intent.putExtra("WRONG_V", activity.wrongCount);
        // The seven-day marker is added only when recentMode is non-null.
        if (activity.recentMode != null)
            intent.putExtra("lastSeven", "last_seven_days");
        // The dialog is dismissed before finishing, so it is not left attached to a closing
        // activity.
        activity.quitDialog.dismiss();
        activity.finish();
        activity.startActivity(intent);
    }
}
