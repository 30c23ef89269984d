package com.beldaro.tamildictionaryoffline;

import android.widget.Toast;

import d.O;

import g.b_2;
import g.d_2;
import g.u;

/**
 * Callback for email reports. It finishes the activity after any response and toasts only when the
 * value equals 200.
 */
class ProblemReportAltCallback implements d_2<O> {
    final RPFActivity activity;
    ProblemReportAltCallback(RPFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<O> call, u<O> response) {
        if(response.b() == 200) {
            Toast.makeText(this.activity,
                    "Problem reported , we will take action on it", Toast.LENGTH_SHORT).show();
        }
        this.activity.finish();
    }

    /**
     * Failure does nothing, leaving the screen open.
     */
    @Override
    public void a(b_2<O> call, Throwable t) {
    }
}
