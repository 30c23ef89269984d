/*
 * Handles the share entry: logs an analytics event with the tapped view's id, vibrates for 50 ms,
 * then opens the share chooser through shareApp.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.beldaro.tamildictionaryoffline.R;

class ShareClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    ShareClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Logging uses the fragment's shared bundle and analytics instance, both set in
        // onCreateView.
        this.homeFragment.eventBundle.putInt(this.homeFragment.getResources().getString(R.string.event_parameter), view.getId());
        this.homeFragment.analytics.logEvent(this.homeFragment.getResources().getString(R.string.event_share), this.homeFragment.eventBundle);
        Vibrator vibrator = (Vibrator)this.homeFragment.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50L);
        this.homeFragment.shareApp();
    }
}
