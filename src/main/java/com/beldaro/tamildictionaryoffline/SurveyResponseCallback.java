package com.beldaro.tamildictionaryoffline;

import android.widget.Toast;

import d.O;

import g.b_2;
import g.d_2;
import g.u;

/**
 * The activity finishes after any response, but the thanks toast shows only when the value is 200.
 */
class SurveyResponseCallback implements d_2<O> {
    final SSurveyActivity activity;
    SurveyResponseCallback(SSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<O> call, u<O> response) {
        if(response.b() == 200) {
            Toast.makeText(this.activity,
                    "Thanks for your response", Toast.LENGTH_SHORT).show();
        }
        this.activity.finish();
    }

    /**
     * Failure is ignored, so the survey screen stays open.
     */
    @Override
    public void a(b_2<O> call, Throwable t) {
    }
}
