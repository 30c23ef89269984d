/*
 * Closes the activity's rating dialog on click, without the navigation or analytics that
 * RateUsClickListener adds.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MainActivity activity;


    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        activity.rateDialog.dismiss();
    }

}
