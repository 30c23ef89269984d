/*
 * Dialog button handler whose click body is empty, so pressing the button only closes the settings
 * dialog.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;

class SettingNoopDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingNoopDialogListener(SettingActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
