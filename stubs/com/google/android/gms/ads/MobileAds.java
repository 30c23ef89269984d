// Stand-in for Google Mobile Ads' MobileAds (play-services-ads, not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    // Nothing to set up: the stand-in never serves an ad.
    public static void initialize(Context context, String applicationCode) {
    }
}
