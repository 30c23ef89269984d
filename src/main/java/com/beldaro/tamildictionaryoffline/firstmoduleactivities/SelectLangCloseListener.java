/*
 * Click handler that finishes the owning SelectLangActivity, closing the language picker.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class SelectLangCloseListener implements View.OnClickListener{

    final SelectLangActivity activity;

    SelectLangCloseListener(SelectLangActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
