/*
 * Runs when send is tapped on the report form. A missing type or contact choice gives a toast.
 * Otherwise the visible contact field decides between the phone and email paths. Each path checks
 * the contact, then the content, and stops at the first field error before sending through
 * RPFActivity.
 */
package com.beldaro.tamildictionaryoffline;

import android.view.View;
import android.widget.Toast;

import java.sql.Timestamp;

class RPFSubmitListener implements View.OnClickListener {
    final RPFActivity activity;

    RPFSubmitListener(RPFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message;
        // The checks run in order, so a missing type is reported before a missing contact choice.
        if (this.activity.typeGroup.getCheckedRadioButtonId() == View.NO_ID)
            message = this.activity.getResources().getString(R.string.toast_type_check);
        else if (this.activity.contactGroup.getCheckedRadioButtonId() == View.NO_ID)
            message = this.activity.getResources().getString(R.string.toast_emph_check);
        else if (this.activity.mobileInput.getVisibility() == View.VISIBLE){
            // Contact is checked before content, so only one field shows an error per tap.
            if (!this.activity.validateMobile(this.activity.mobileInput))
                return;
            if(!this.activity.validateContent(this.activity.contentInput))
                return;

            int type = activity.getReportType();
            // Parsed to a long, so leading zeros are lost: 0123456789 is sent as 123456789.
            long contact = Long.parseLong(this.activity.mobileInput.getText().toString());
            String content = this.activity.contentInput.getText().toString();
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            // No online check runs on this path; a send while offline ends in
            // PhoneReportCallback.onFailure, which shows the toast instead.
            this.activity.sendPhoneReport(type, contact, content, timestamp);
            return;
        }
        else if (this.activity.emailInput.getVisibility() == View.VISIBLE){
            if (!this.activity.validateEmail(this.activity.emailInput))
                return;
            if(!this.activity.validateContent(this.activity.contentInput))
                return;
            String emailAddress = this.activity.emailInput.getText().toString();
            String content = this.activity.contentInput.getText().toString();
            int type = activity.getReportType();
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            // When offline no request is made; the message below is shown instead.
            if(NetworkUtils.isOnline(this.activity)) {
                this.activity.sendEmailReport(type,content,emailAddress,timestamp);
                return;
            }
            message = "Please connect to internet to submit " + this.activity.title.toLowerCase() + "!";
        } else return;
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
