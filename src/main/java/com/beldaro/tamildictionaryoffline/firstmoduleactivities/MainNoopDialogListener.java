/*
 * Dialog button handler with an empty body, so pressing the button only lets the dialog dismiss;
 * the stored activity goes unused here.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;

class MainNoopDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainNoopDialogListener(MainActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // close dialog
    }
}
