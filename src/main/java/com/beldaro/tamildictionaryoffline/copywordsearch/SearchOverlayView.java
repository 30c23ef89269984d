/*
 * Root frame of the overlay window; the back key stops CopyWordSearchService and every other key
 * goes through normal dispatch.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

class SearchOverlayView extends FrameLayout {
    final CopyWordSearchService service;

    SearchOverlayView(CopyWordSearchService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key closes the overlay
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
           service.stopSelf();
            // Returning true consumes the event so it does not reach child views.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
