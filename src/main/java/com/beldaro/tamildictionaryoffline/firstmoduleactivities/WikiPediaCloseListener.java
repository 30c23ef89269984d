/*
 * Toolbar navigation handler that finishes the owning WikiPediaActivity.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class WikiPediaCloseListener implements View.OnClickListener {

    final WikiPediaActivity activity;

    WikiPediaCloseListener(WikiPediaActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
