package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.view.View;
import android.widget.AdapterView;

import com.beldaro.tamildictionaryoffline.data.ListModel;

class WordItemClickListener implements AdapterView.OnItemClickListener {
    final FloatingViewService service;

    WordItemClickListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes wordCache, so the list must be showing the adapter built from
        // wordCache.
        this.service.showWord((ListModel) this.service.wordCache.get(position));
    }
}
