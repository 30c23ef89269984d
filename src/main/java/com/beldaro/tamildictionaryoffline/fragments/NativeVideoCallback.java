package com.beldaro.tamildictionaryoffline.fragments;

import com.google.android.gms.ads.l;

/**
 * Adds nothing beyond the superclass. The stored populator is never read.
 */
class NativeVideoCallback extends l.a_2
{
    final NativeAdPopulator nativeAdPopulator;

    NativeVideoCallback(NativeAdPopulator nativeAdPopulator)
    {
        this.nativeAdPopulator = nativeAdPopulator;
    }

    @Override
    public void a()
    {
        super.a();
    }
}
