/*
 * Receives the end of a native ad's video and hands it to the default handling in
 * VideoLifecycleCallbacks.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import com.google.android.gms.ads.VideoController;

class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks
{
    final NativeAdPopulator nativeAdPopulator;

    NativeVideoCallback(NativeAdPopulator nativeAdPopulator)
    {
        this.nativeAdPopulator = nativeAdPopulator;
    }

    @Override
    public void onVideoEnd()
    {
        super.onVideoEnd();
    }
}
