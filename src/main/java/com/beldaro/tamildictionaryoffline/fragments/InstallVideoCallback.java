/*
 * Video lifecycle callback for the home screen's native ad; its only override, onVideoEnd, just
 * defers to the base class.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import com.google.android.gms.ads.VideoController;

class InstallVideoCallback extends VideoController.VideoLifecycleCallbacks{

        final HomeInstallAdListener adListener;
        InstallVideoCallback(HomeInstallAdListener adListener){
        this.adListener = adListener;
        }

        @Override
        public void onVideoEnd() {
        super.onVideoEnd();
        }
}
