/*
 * Fills PronounceActivity's native ad view when a unified ad loads. Headline, call-to-action, icon
 * and body subviews are registered first, and then the headline, icon and call-to-action are
 * filled or hidden based on what the ad supplies. Last, the ad is attached and the hidden view is
 * made visible. A missing icon is removed from layout with GONE, while a missing call-to-action is
 * only made INVISIBLE, so its space stays.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class PronounceNativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final PronounceActivity activity;

    PronounceNativeAdBinder(PronounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Registration must come before setNativeAd so the SDK knows which views carry which
        // assets.
        activity.nativeAdView.setHeadlineView(activity.nativeAdView.findViewById(R.id.appinstall_headline));
        activity.nativeAdView.setCallToActionView(activity.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.nativeAdView.setIconView(activity.nativeAdView.findViewById(R.id.appinstall_app_icon));
        activity.nativeAdView.setBodyView(activity.nativeAdView.findViewById(R.id.appinstall_body));

        ((TextView) activity.nativeAdView.getHeadlineView()).setText(ad.getHeadline());

        if (ad.getIcon() == null) {
            activity.nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) activity.nativeAdView.getIconView()).setImageDrawable(
                    ad.getIcon().getDrawable());
            activity.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getCallToAction() == null) {
            activity.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) activity.nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // Attaching the ad after its assets are set, then showing the view, means nothing appears
        // until an ad has loaded.
        activity.nativeAdView.setNativeAd(ad);
        activity.nativeAdView.setVisibility(View.VISIBLE);
    }
}
