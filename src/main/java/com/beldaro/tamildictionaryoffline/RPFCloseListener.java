/*
 * Closes the report screen when the back image is tapped, dropping anything typed.
 */
package com.beldaro.tamildictionaryoffline;

import android.view.View;

class RPFCloseListener implements View.OnClickListener {
    final RPFActivity activity;

    RPFCloseListener(RPFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
