/*
 * Shows the speak button only while the input field holds text, and the placeholder otherwise.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class PronounceTextWatcher implements TextWatcher {
    final PronounceActivity activity;

    PronounceTextWatcher(PronounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1,
                                  int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1,
                              int arg2, int arg3) {

        // Reads the field's current text instead of the callback arguments. Any length of 1 or
        // more picks the speak layout to show, and an empty field picks the placeholder.
        LinearLayout show = activity.inputText.getText().toString().length() >= 1 ? activity.speakLayout : activity.placeholderLayout;
        LinearLayout hide = activity.inputText.getText().toString().length() >= 1 ? activity.placeholderLayout : activity.speakLayout;

        // The other layout is hidden first, so only one of the two is visible at a time.
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}
