/*
 * Click handler that closes the floating window by stopping the service it was given.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FloatingViewService service;

    CloseClickListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onClick(View view) {
        this.service.stopSelf();
    }
}
