/*
 * Dialog button handler whose body is empty, so pressing the button only dismisses the dialog; the
 * stored activity is not read here.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;

class HangmanNoopDialogListener implements DialogInterface.OnClickListener {

    final HangmanActivity activity;

    HangmanNoopDialogListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // close dialog
    }
}
