/*
 * Runs when send is tapped on the survey. It needs a checked rating and a network connection, then
 * sends the rating with the time and the device's ANDROID_ID. Otherwise it shows a toast
 * explaining what is missing.
 */
package com.beldaro.tamildictionaryoffline;

import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import java.sql.Timestamp;

class SurveySubmitListener implements View.OnClickListener {
    final SSurveyActivity activity;

    SurveySubmitListener(SSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message;
        if (this.activity.ratingGroup.getCheckedRadioButtonId() == View.NO_ID)
            message = "Check at least one number";
        else {
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            int rating = activity.getRating();
            // The secure ANDROID_ID setting is passed to sendSurvey as the survey id.
            String android_id = Settings.Secure.getString(this.activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // When offline no request is made, and the toast below tells the user to connect.
            if(NetworkUtils.isOnline(this.activity)) {
                this.activity.sendSurvey(timestamp,rating, android_id);
                return;
            }
            message = "Please connect to internet to submit survey!";
        }
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
