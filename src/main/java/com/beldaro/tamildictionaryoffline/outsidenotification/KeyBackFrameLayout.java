/*
 * Root container of the floating window that stops the service when Back or Home is pressed.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

class KeyBackFrameLayout extends FrameLayout {
    final FloatingViewService service;

    KeyBackFrameLayout(FloatingViewService floatingViewService, Context context) {
        super(context);
        this.service = floatingViewService;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Back key closes the floating window
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.service.stopSelf();
            // Returning true consumes Back, so neither the children nor the default handling see
            // it.
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Home key closes the floating window
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            this.service.stopSelf();
        }
        // Unlike Back, Home still falls through to the default handling after the service is
        // stopped.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
