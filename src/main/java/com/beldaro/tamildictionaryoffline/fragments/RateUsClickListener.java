/*
 * Opens the rate dialog from the home screen's rate entry after a 50 ms vibration; unlike the
 * share entry, it logs no analytics event.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    RateUsClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator)this.homeFragment.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50L);
        this.homeFragment.showRateDialog();
    }
}
