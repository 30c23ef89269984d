/*
 * Dialog button handler with an empty body, so pressing the settings dialog's cancel button only
 * dismisses it.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingCancelListener(SettingActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // close dialog
    }
}
