package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.view.View;
import android.widget.AdapterView;

class WordItemClickListener implements AdapterView.OnItemClickListener {
    final FloatingViewService service;

    WordItemClickListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes suggestions, so the list must be showing the adapter built from
        // suggestions.
        this.service.showWord(this.service.suggestions.get(position));
    }
}
