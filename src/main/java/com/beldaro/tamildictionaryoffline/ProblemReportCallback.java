package com.beldaro.tamildictionaryoffline;

import android.widget.Toast;

import d.O;

import g.b_2;
import g.d_2;
import g.u;

/**
 * The activity finishes after any response, but the toast shows only when the compared value is
 * 200.
 */
class ProblemReportCallback implements d_2<O> {
    final RPFActivity activity;

    ProblemReportCallback(RPFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<O> call, u<O> response) {
        if (response.b() == 200)
            Toast.makeText(this.activity,
                    "Problem reported , we will take action on it", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    /**
     * Failure is ignored, so the screen stays open.
     */
    @Override
    public void a(b_2<O> call, Throwable t) {
    }
}
