/*
 * Screen for sending feedback or a problem report. onCreate sets the title and analytics event
 * from the ACTIVITY_RPF extra and attaches three listeners. RPFContactToggleListener shows the
 * phone or the email field. RPFSubmitListener checks the form with the validate methods and calls
 * sendPhoneReport or sendEmailReport. The matching callback then shows a toast and may close the
 * screen. Fields are package-visible so those listeners can read them.
 */
package com.beldaro.tamildictionaryoffline;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.api.ApiClient;

import java.sql.Timestamp;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to create UI to send report of problem
 * by users. You can get communication detail and achieve contact
 * reported user.
 */

public class RPFActivity extends BasePortraitActivity {
    /**
     * Set in onCreate from the toolbar text. The submit listener and both callbacks lower-case it
     * into their offline message.
     */
    String title;
    RadioGroup typeGroup, contactGroup;
    EditText mobileInput, contentInput, emailInput;

    /**
     * Sends the mobile number as a long and the timestamp as epoch milliseconds. The last argument
     * is the rpfss_id string resource parsed as an int, so a non-numeric resource throws
     * NumberFormatException before any request is made.
     */
    void sendPhoneReport(int type, long contact, String content, Timestamp timestamp) {
        ApiClient.createWordApi().sendReport(type, contact, content,
                timestamp.getTime(), Integer.parseInt(getResources().getString(R.string.rpfss_id)))
                .enqueue(new PhoneReportCallback(this));
    }

    /**
     * Same request shape as sendPhoneReport, but it carries the email address and replies go to
     * EmailReportCallback.
     */
    void sendEmailReport(int type, String content, String emailId, Timestamp timestamp) {
        ApiClient.createWordApi().sendReportWithEmail(type, content, emailId,
                timestamp.getTime(), Integer.parseInt(getResources().getString(R.string.rpfss_id)))
                .enqueue(new EmailReportCallback(this));
    }

    /**
     * Counts characters, not words. "ab cd ef gh ijk" has 15 characters and passes; 14 characters
     * set the error on the field.
     */
    boolean validateContent(EditText editText) {
        String value = editText.getText().toString();
        if (value.length() >= 15)
            return true;
        editText.setError("Enter minimum 5 words");
        return false;
    }

    boolean validateEmail(EditText editText) {
        String value = editText.getText().toString();
        if (isValidEmail(value))
            return true;
        editText.setError("Enter valid email id");
        return false;
    }

    public static boolean isValidEmail(final String email) {

        String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

        // Without CASE_INSENSITIVE the [A-Z] part would reject a lower-case ending such as com.
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Only the length is checked here: exactly 10 characters pass, and 9 or 11 set the error.
     */
    final boolean validateMobile(EditText editText) {
        String value = editText.getText().toString();
        if (value.length() == 10)
            return true;
        editText.setError("Enter 10 digit valid mobile number");
        return false;
    }

    /**
     * Maps feature to 1, interface to 2 and bug to 3. Any other id, including no selection, gives
     * 4, so the submit listener checks for NO_ID before calling this.
     */
    final int getReportType() {
        int type;
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.feature:
                type = 1;
                break;
            case R.id.interface_type:
                type = 2;
                break;
            case R.id.bug:
                type = 3;
                break;
            default:
                type = 4;
        }
        return type;
    }

    /**
     * This method is called when the activity is created and responsible for creating layout and initializing components.
     *
     * @param savedInstanceState The saved state used to recreate the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeFromPreference();
        setContentView(R.layout.activity_rpf);
        Bundle eventBundle = new Bundle();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        TextView toolbarText = findViewById(R.id.toolText);
        ImageView closeBtn = findViewById(R.id.imgBack);
        ImageView sendBtn = findViewById(R.id.imgSend);
        typeGroup = findViewById(R.id.radio_group_one);
        contactGroup = findViewById(R.id.radio_group_two);
        contentInput = findViewById(R.id.content);
        mobileInput = findViewById(R.id.mo_number);
        emailInput = findViewById(R.id.email_text);

        // Both contact fields start hidden. The submit listener picks the phone or email path by
        // which field is visible, so neither path runs until a contact button is checked.
        mobileInput.setVisibility(View.GONE);
        emailInput.setVisibility(View.GONE);
        String eventName;
        // A missing ACTIVITY_RPF extra makes equals throw NullPointerException. Any value other
        // than FEEDBACK is treated as a problem report.
        if (getIntent().getStringExtra("ACTIVITY_RPF").equals("FEEDBACK")) {
            toolbarText.setText(getResources().getString(R.string.feedback));
            title = getResources().getString(R.string.feedback);
            // Both branches log the toolbar view id under the same parameter; only the event name
            // differs.
            eventBundle.putInt(getResources().getString(R.string.event_parameter), toolbarText.getId());
            eventName = getResources().getString(R.string.event_feedback);
        } else {
            toolbarText.setText(getResources().getString(R.string.rpf));
            title = getResources().getString(R.string.rpf);
            eventBundle.putInt(getResources().getString(R.string.event_parameter), toolbarText.getId());
            eventName = getResources().getString(R.string.event_report_problem);
        }
        mFirebaseAnalytics.logEvent(eventName, eventBundle);

        closeBtn.setOnClickListener(new RPFCloseListener(this));
        contactGroup.setOnCheckedChangeListener(new RPFContactToggleListener(this));
        sendBtn.setOnClickListener(new RPFSubmitListener(this));
    }
}
