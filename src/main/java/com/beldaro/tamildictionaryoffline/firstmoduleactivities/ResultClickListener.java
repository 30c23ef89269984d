package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.AdapterView;

class ResultClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ResultClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The row index goes straight into wordList, so the list must keep the same order as the
        // adapter rows.
        activity.openResult(activity.wordList.get(i), activity.resultSearchMode);
    }
}
