/*
 * Handles taps on the home screen's last-seven-days entry. It logs an analytics event carrying the
 * tapped view's id, then opens QuestionActivity with the extra "lastSeven" set to
 * "last_seven_days".
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.content.Intent;
import android.view.View;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.QuestionActivity;

class LastSevenDaysClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    LastSevenDaysClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // The id is written into the fragment's shared eventBundle, so it replaces whatever an
        // earlier click stored under the same key.
        this.homeFragment.eventBundle.putInt(this.homeFragment.getResources().getString(R.string.event_parameter), view.getId());
        this.homeFragment.analytics.logEvent(this.homeFragment.getResources().getString(R.string.event_quiz_last_seven_days), this.homeFragment.eventBundle);
        Intent intent = new Intent(this.homeFragment.getActivity(), QuestionActivity.class);
        intent.putExtra("lastSeven", "last_seven_days");
        this.homeFragment.startActivity(intent);
    }
}
