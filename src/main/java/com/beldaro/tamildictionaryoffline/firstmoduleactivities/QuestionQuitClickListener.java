/*
 * Handles the quiz quit button. It gives a 20 ms vibration, then either leaves at once or asks for
 * confirmation.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

class QuestionQuitClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionQuitClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(20);
        }

        // With no answers yet, right and wrong both 0, the quiz closes with a "Not attempted"
        // toast; otherwise showQuitDialog asks first.
        if ((activity.wrongCount == 0 && activity.rightCount == 0)) {
            activity.finish();
            Toast.makeText(activity.getApplicationContext(), "Not attempted", Toast.LENGTH_LONG).show();
        } else
            activity.showQuitDialog();
    }
}
