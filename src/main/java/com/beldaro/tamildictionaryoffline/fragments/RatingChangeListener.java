/*
 * Updates the rate dialog as its star rating changes, using views handed over by showRateDialog.
 * It shows the status row, sets a short verdict for the whole-star count, and switches the submit
 * label and description between the above-3 texts and the 3-or-below texts. The same above-3 split
 * decides what RateSubmitClickListener does, so the label matches what pressing the button does.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final HomeFragment homeFragment;
    final LinearLayout ratingStatusLayout;
    final Button positiveButton;
    final TextView ratingDescription;
    final TextView ratingStatus;

    RatingChangeListener(HomeFragment homeFragment, LinearLayout ratingStatusLayout, Button positiveButton, TextView ratingDescription, TextView ratingStatus) {
        this.homeFragment = homeFragment;
        this.ratingStatusLayout = ratingStatusLayout;
        this.positiveButton = positiveButton;
        this.ratingDescription = ratingDescription;
        this.ratingStatus = ratingStatus;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The row is made visible on every change, including programmatic ones; showRateDialog
        // hides it again after resetting the rating.
        this.ratingStatusLayout.setVisibility(View.VISIBLE);
        // The rating is truncated, so 4.5 shows the 4-star verdict. At 0 no case sets text, so the
        // previous verdict stays.
        switch((int)rating) {
            case 0:
            default:
                break;
            case 1:
                this.ratingStatus.setText("Hated it");
                break;
            case 2:
                this.ratingStatus.setText("Disliked it");
                break;
            case 3:
                this.ratingStatus.setText("It's OK");
                break;
            case 4:
                this.ratingStatus.setText("Liked it");
                break;
            case 5:
                this.ratingStatus.setText("Loved it");
        }

        // Example: ratings of 4 or 5 give the sure label and the morethan3 description; 0 through
        // 3.5 give the feedback label and the lessthan3 description.
        if ((int)rating > 3) {
            this.positiveButton.setText(this.homeFragment.getActivity().getResources().getString(R.string.sure));
            this.ratingDescription.setText(this.homeFragment.getActivity().getResources().getString(R.string.morethan3));
        } else {
            this.positiveButton.setText(this.homeFragment.getActivity().getResources().getString(R.string.feedback));
            this.ratingDescription.setText(this.homeFragment.getActivity().getResources().getString(R.string.lessthan3));
        }

    }
}
