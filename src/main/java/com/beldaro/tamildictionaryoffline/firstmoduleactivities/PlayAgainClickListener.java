/*
 * Restarts the quiz from the result screen. It closes the result activity, logs a play-again
 * analytics event carrying the tapped view's id, and opens the question screen with the quiz mode
 * and the last-seven-days marker carried over.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.view.View;

import com.beldaro.tamildictionaryoffline.R;

class PlayAgainClickListener implements View.OnClickListener {
    final QuizResultActivity activity;
    PlayAgainClickListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() only marks the activity to close, so the logging and the new activity start
        // below still run.
        activity.finish();
        activity.eventBundle.putInt(activity.getResources().getString(R.string.event_parameter), view.getId());
        activity.analytics.logEvent(activity.getResources().getString(R.string.event_play_again), activity.eventBundle);
        Intent intent = new Intent(activity,QuestionActivity.class);
        // Any status other than 1 is passed on as 2.
        if(activity.status==1)
            intent.putExtra("Status",1);
        else
            intent.putExtra("Status",2);
        if(activity.lastSevenDays!=null)
            intent.putExtra("lastSeven","last_seven_days");
        activity.startActivity(intent);
    }
}
