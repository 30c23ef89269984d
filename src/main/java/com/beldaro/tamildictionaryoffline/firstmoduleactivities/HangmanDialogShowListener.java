/*
 * Runs when the Hangman activity's alert dialog appears and recolors its negative and positive
 * buttons with the trans color.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.beldaro.tamildictionaryoffline.R;

class HangmanDialogShowListener implements DialogInterface.OnShowListener {

    final HangmanActivity activity;

    final AlertDialog dialog;

    HangmanDialogShowListener(HangmanActivity act, AlertDialog dia)
    {
        this.activity=act;
        this.dialog=dia;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Reads the stored dialog rather than the callback argument. AlertDialog buttons are only
        // available once the dialog has been shown, which is why this runs from onShow.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.trans));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.trans));
    }
}
