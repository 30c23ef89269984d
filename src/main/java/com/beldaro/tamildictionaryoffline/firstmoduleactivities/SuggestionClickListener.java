/*
 * Opens the tapped offline suggestion through MainActivity.openSuggestion. The row position
 * indexes suggestions directly, so that list must stay in the same order as the adapter's rows.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    SuggestionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        activity.openSuggestion(activity.suggestions.get(i));
    }
}
