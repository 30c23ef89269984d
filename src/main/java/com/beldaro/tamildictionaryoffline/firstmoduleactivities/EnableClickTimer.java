package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.os.CountDownTimer;

/**
 * Only the total duration matters: ticks are ignored, and delayedClickView becomes clickable once
 * it runs out.
 */
class EnableClickTimer extends CountDownTimer {

    final MainActivity activity;


    EnableClickTimer(MainActivity activity, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    @Override
    public void onTick(long millisUntilFinished) {


    }


    @Override
    public void onFinish() {

        activity.delayedClickView.setClickable(true);
    }

}
