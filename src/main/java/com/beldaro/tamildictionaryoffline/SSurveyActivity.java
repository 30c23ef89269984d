/*
 * Satisfaction survey screen where the user checks a rating from 1 to 10 and taps send.
 * SurveySubmitListener reads getRating and calls sendSurvey, and SurveyResponseCallback then shows
 * a toast and may close the screen. SurveyCloseListener closes it without sending.
 */
package com.beldaro.tamildictionaryoffline;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.beldaro.tamildictionaryoffline.api.ApiClient;

import java.sql.Timestamp;

/**
 * This class is used to create layout for satisfaction survey.
 */
public class SSurveyActivity extends BasePortraitActivity {

    /**
     * Package-visible so SurveySubmitListener can reject a send with no rating checked.
     */
    RadioGroup ratingGroup;

    /**
     * Sends the time as epoch milliseconds, the rating and the given id. The last argument is the
     * rpfss_id string resource parsed as an int, and a non-numeric value throws before the call is
     * queued.
     */
    final void sendSurvey(Timestamp timestamp, int rating, String id) {
        ApiClient.createWordApi().sendSurvey(timestamp.getTime(), rating, id, Integer.parseInt(getResources().getString(R.string.rpfss_id)))
                .enqueue(new SurveyResponseCallback(this));
    }

    /**
     * Buttons one to nine map to 1 to 9. Any other id, including NO_ID, gives 10, so the submit
     * listener must rule out an empty choice before calling this.
     */
    final int getRating() {
        int retVal;
        switch (ratingGroup.getCheckedRadioButtonId()) {
            case R.id.one:
                retVal = 1;
                break;
            case R.id.two:
                retVal = 2;
                break;
            case R.id.three:
                retVal = 3;
                break;
            case R.id.four:
                retVal = 4;
                break;
            case R.id.five:
                retVal = 5;
                break;
            case R.id.six:
                retVal = 6;
                break;
            case R.id.seven:
                retVal = 7;
                break;
            case R.id.eight:
                retVal = 8;
                break;
            case R.id.nine:
                retVal = 9;
                break;
            default:
                retVal = 10;
        }
        return retVal;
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
        setContentView(R.layout.activity_satisfaction_survey);
        // Looked up after setContentView, since findViewById only finds views of the loaded
        // layout.
        ratingGroup = findViewById(R.id.radio_group_ss);
        ImageView sendBtn = findViewById(R.id.imgSend);
        ImageView closeBtn = findViewById(R.id.imgBack);
        sendBtn.setOnClickListener(new SurveySubmitListener(this));
        closeBtn.setOnClickListener(new SurveyCloseListener(this));
    }
}
