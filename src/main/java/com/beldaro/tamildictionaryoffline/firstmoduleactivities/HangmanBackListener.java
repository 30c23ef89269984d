/*
 * Turns a click on any view it is attached to into a call to showQuitDialog on the HangmanActivity
 * given at construction.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanBackListener implements View.OnClickListener {

    final HangmanActivity activity;

    HangmanBackListener(HangmanActivity act)
    {
        this.activity=act;
    }

    /**
     * Opens the quit dialog.
     */
    @Override
    public void onClick(View view) {
        activity.showQuitDialog();
    }
}
