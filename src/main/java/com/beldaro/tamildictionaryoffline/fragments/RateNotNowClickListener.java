/*
 * Closes the rate dialog when the user chooses not now, then logs an analytics event carrying the
 * tapped view's id.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.view.View;

import com.beldaro.tamildictionaryoffline.R;

class RateNotNowClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    RateNotNowClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first; the event is logged after it is gone.
        this.homeFragment.rateDialog.dismiss();
        this.homeFragment.eventBundle.putInt(this.homeFragment.getResources().getString(R.string.event_parameter), view.getId());
        this.homeFragment.analytics.logEvent(this.homeFragment.getResources().getString(R.string.event_rate_us_not_now), this.homeFragment.eventBundle);
    }
}
