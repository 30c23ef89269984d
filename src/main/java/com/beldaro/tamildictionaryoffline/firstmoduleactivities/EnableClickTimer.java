package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.os.CountDownTimer;

/**
 * Only the total duration matters: ticks are ignored, and swapButton becomes clickable once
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

        activity.swapButton.setClickable(true);
    }

}
