// Stand-in for Google Mobile Ads' NativeAd (play-services-ads, not served by any registry here).
// Only its Image type is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
