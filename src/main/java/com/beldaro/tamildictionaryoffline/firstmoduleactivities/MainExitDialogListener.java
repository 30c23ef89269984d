/*
 * Dialog button handler that first tells MainActivity the exit was confirmed, then finishes the
 * activity.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainExitDialogListener(MainActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onExitConfirmed();
        activity.finish();
    }
}
