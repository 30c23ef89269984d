/*
 * Counts down one question's time limit; ticks do nothing, and at the end it moves the quiz on
 * through QuestionActivity.nextQuestion.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.os.CountDownTimer;

class QuestionTimer extends CountDownTimer {
    final QuestionActivity activity;

    QuestionTimer(QuestionActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
        activity.nextQuestion();
    }
    public void onTick(long millisUntilFinished) {
    }
}
