package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class HangmanSubmitListener implements View.OnClickListener {

    final HangmanActivity activity;

    HangmanSubmitListener(HangmanActivity act)
    {
        this.activity=act;
    }

    /**
     * Submitting does not score anything here. It only opens the quit dialog.
     */
    @Override
    public void onClick(View view) {
        activity.showQuitDialog();
    }
}
