/*
 * Handles the rating dialog's action button. The rating bar's value, truncated to an int, chooses
 * between opening the app's store page and logging an analytics event, or opening the feedback
 * screen. The dialog is dismissed on both paths.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.RPFActivity;

class RateUsClickListener implements View.OnClickListener {

    final MainActivity activity;

    final RatingBar ratingBar;


    RateUsClickListener(MainActivity activity, RatingBar ratingBar) {

        this.activity = activity;

        this.ratingBar = ratingBar;
    }


    @Override
    public void onClick(View v) {

        // High ratings go to the store page, low ones to the feedback screen
        if ((int) ratingBar.getRating() > 3) {

            // The store URL is built from the running package name, so the link matches whatever
            // id the app is installed under.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                    + activity.getApplicationContext().getPackageName())));

            // The clicked view's id goes into the activity's shared eventBundle under the event
            // parameter key before logging, so the event records which button sent it.
            activity.eventBundle.putInt(activity.getResources().getString(R.string.event_parameter), v.getId());

            activity.analytics.logEvent(activity.getResources().getString(R.string.event_rate_us_sure), activity.eventBundle);
        } else {

            // Ratings of 3 or lower land here, including 3.5, which truncates to 3; the
            // ACTIVITY_RPF extra carries FEEDBACK to RPFActivity.
            Intent intent = new Intent(activity.getApplicationContext(), RPFActivity.class);
            intent.putExtra("ACTIVITY_RPF", "FEEDBACK");
            activity.startActivity(intent);
        }

        // Runs after either branch, so the dialog closes whichever screen was opened.
        activity.rateDialog.dismiss();
    }

}
