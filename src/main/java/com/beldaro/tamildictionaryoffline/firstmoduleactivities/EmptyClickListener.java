/*
 * A click listener whose onClick has an empty body, so a click on its view has no effect.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final MainActivity activity;


    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {}

}
