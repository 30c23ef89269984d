/*
 * SwapClickListener disables its button, then starts this timer with 800 ms total and 200 ms
 * ticks; onFinish reads that listener's button field to restore clicks.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.os.CountDownTimer;

// Re-enables the swap button once the swap animation has finished
class ClickDelayTimer extends CountDownTimer {
    final SwapClickListener owner;

    ClickDelayTimer(SwapClickListener swapClickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = swapClickListener;
    }

    @Override
    public void onFinish() {
        this.owner.button.setClickable(true);
    }

    /**
     * Ticks need no work; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
