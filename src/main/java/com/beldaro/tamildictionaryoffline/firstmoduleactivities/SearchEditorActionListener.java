/*
 * Handles the keyboard's search action on MainActivity's search field. When the online search
 * button is visible it searches online, and outside reverse mode it first cancels any pending
 * onlineSearchTask. Otherwise, in mode 500 or 501, it opens the first offline suggestion. Each
 * search action increments the static searchCount and is consumed by returning true.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        if (i == EditorInfo.IME_ACTION_SEARCH) {

            // SearchTextWatcher shows this button when no offline word matches, so its visibility
            // stands for "no offline match".
            if (activity.onlineSearchButton.getVisibility() == View.VISIBLE) {
                // No offline match: search online.

                if (!MainActivity.reverseMode) {
                    if (activity.onlineSearchTask != null) {
                        activity.onlineSearchTask.cancel();
                    }
                    activity.searchOnline();
                } else {
                    activity.searchOnline();
                }
            } else if (activity.searchMode == 500 || activity.searchMode == 501) {

                // Open the first offline suggestion.
                if(!activity.suggestions.isEmpty())
                    activity.openSuggestion(activity.suggestions.get(0));
            }

            ++MainActivity.searchCount;

            return true;
        }

        // Any other editor action returns false, so the default handling still runs.
        return false;
    }
}
