/*
 * Rewrites the rating dialog's views each time the rating bar changes. It shows the action layout,
 * sets the button and summary text by whether the truncated rating is above 3, and sets a label
 * for each whole star count from 1 to 5.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;

class RatingChangeListener implements android.widget.RatingBar.OnRatingBarChangeListener {

    final MainActivity activity;

    /**
     * Views of the dialog are passed in once and held, so each change can update them without
     * looking them up.
     */
    final LinearLayout layout;
    final Button button;
    final TextView summaryView;
    final TextView ratingLabelView;


    RatingChangeListener(MainActivity activity, LinearLayout layout, Button button, TextView summaryView, TextView ratingLabelView) {

        this.activity = activity;

        this.layout = layout;
        this.button = button;
        this.summaryView = summaryView;
        this.ratingLabelView = ratingLabelView;
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Made visible on every change, whatever the value; fromUser is not checked, so changes
        // made in code also reveal it.
        layout.setVisibility(View.VISIBLE);


        // This uses the same truncate-then-compare-to-3 rule as RateUsClickListener: 4.5 becomes 4
        // and gets the "sure" text, while 3.5 becomes 3 and gets the feedback text.
        if ((int) rating > 3) {

            button.setText(activity.getResources().getString(R.string.sure));
            summaryView.setText(activity.getResources().getString(R.string.morethan3));
        } else {

            button.setText(activity.getResources().getString(R.string.feedback));
            summaryView.setText(activity.getResources().getString(R.string.lessthan3));
        }


        // The cast rounds fractions down to the lower whole star, so 2.5 shows the label for 2. A
        // value of 0 matches no case and leaves the label text unchanged.
        switch ((int) rating) {

            case 1:

                ratingLabelView.setText(activity.getResources().getString(R.string.hatedit));
                break;


            case 2:

                ratingLabelView.setText(activity.getResources().getString(R.string.disliked_it));
                break;


            case 3:

                ratingLabelView.setText(activity.getResources().getString(R.string.its_ok));
                break;


            case 4:

                ratingLabelView.setText(activity.getResources().getString(R.string.liked_it));
                break;


            case 5:

                ratingLabelView.setText(activity.getResources().getString(R.string.loved_it));
                break;
        }

    }

}
