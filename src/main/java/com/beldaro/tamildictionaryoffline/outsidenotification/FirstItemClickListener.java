/*
 * On click, shows the first entry of the service's shared suggestions list.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.view.View;

class FirstItemClickListener implements View.OnClickListener {
    final FloatingViewService service;

    FirstItemClickListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onClick(View view) {
        // The guard stops get(0) from throwing when the current query matched no words.
        if (!this.service.suggestions.isEmpty()) {
            this.service.showWord(this.service.suggestions.get(0));
        }
    }
}
