/*
 * Click handler that finishes the owning ChangeLanguageActivity, closing the language screen when
 * the attached view is tapped.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class ChangeLanguageCloseListener implements View.OnClickListener {

    final ChangeLanguageActivity activity;

    ChangeLanguageCloseListener(ChangeLanguageActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
