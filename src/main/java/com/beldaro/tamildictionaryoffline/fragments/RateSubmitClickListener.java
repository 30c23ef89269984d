/*
 * Acts on the rate dialog's submit button using the rating bar's value at the moment of the tap.
 * Above 3 stars it logs an event and opens the app's store page; otherwise it opens the feedback
 * screen. Either way, the dialog is dismissed afterwards.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.RPFActivity;

class RateSubmitClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final RatingBar ratingBar;

    RateSubmitClickListener(HomeFragment homeFragment, RatingBar ratingBar) {
        this.homeFragment = homeFragment;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The rating is truncated to an int first, so 3.5 counts as 3 and goes to feedback, and
        // submitting with 0 stars also goes to feedback. Only the store path logs an event.
        if ((int)this.ratingBar.getRating() > 3) {
            this.homeFragment.eventBundle.putInt(this.homeFragment.getResources().getString(R.string.event_parameter), view.getId());
            this.homeFragment.analytics.logEvent(this.homeFragment.getResources().getString(R.string.event_rate_us_sure), this.homeFragment.eventBundle);
            // The link is built from the running package name, so it points to whatever package
            // the app is installed as.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.homeFragment.getContext().getPackageName()));
            this.homeFragment.getContext().startActivity(intent);
        } else {
            intent = new Intent(this.homeFragment.getActivity(), RPFActivity.class);
            intent.putExtra("ACTIVITY_RPF", "FEEDBACK");
            this.homeFragment.startActivity(intent);
        }

        this.homeFragment.rateDialog.dismiss();
    }
}
