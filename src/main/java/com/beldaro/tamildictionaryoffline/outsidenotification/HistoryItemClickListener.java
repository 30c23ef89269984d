/*
 * Handles a tap in the history list by hiding the history panel and displaying the tapped entry.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final FloatingViewService service;

    HistoryItemClickListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.service.historyLayout.setVisibility(View.GONE);
        // Position indexes historyList directly, so the list view must hold an adapter built from
        // that same list, as SearchTextWatcher sets up.
        this.service.displayWord(this.service.historyList.get(position), this.service.historyListView);
    }
}
