/*
 * Fills MainActivity's alternate native ad view when a unified native ad arrives. Each asset
 * subview is registered, then filled or hidden according to what the ad supplies, and only then is
 * the ad attached and the view shown. A missing icon collapses its space with GONE, while a
 * missing body or call-to-action uses INVISIBLE, which keeps the layout's spacing.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class MainActivityAltNativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MainActivity activity;

    MainActivityAltNativeAdBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Subviews are registered with the ad view before setNativeAd, so the SDK knows which view
        // shows which asset.
        activity.altNativeAdView.setHeadlineView(activity.altNativeAdView.findViewById(R.id.appinstall_headline));
        activity.altNativeAdView.setBodyView(activity.altNativeAdView.findViewById(R.id.appinstall_body));
        activity.altNativeAdView.setCallToActionView(activity.altNativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.altNativeAdView.setIconView(activity.altNativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) activity.altNativeAdView.getHeadlineView()).setText(ad.getHeadline());


        if (ad.getCallToAction() == null) {
            activity.altNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            activity.altNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) activity.altNativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            activity.altNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) activity.altNativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            activity.altNativeAdView.getIconView().setVisibility(View.VISIBLE);

        }

        if (ad.getBody() == null) {
            activity.altNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            activity.altNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            CharSequence body = ad.getBody();
            // Bodies of 27 characters or more are cut to their first 26 followed by "...". For
            // example, a 40-character body shows as 29 characters, and a 26-character body is left
            // whole.
            if (body.length() >= 27) {
                body = body.subSequence(0, 26).toString() + "...";
            }
            ((TextView) activity.altNativeAdView.getBodyView()).setText(body);
        }
        // The ad is attached only after every asset is set, and then the view, hidden until now,
        // is made visible.
        activity.altNativeAdView.setNativeAd(ad);
        activity.altNativeAdView.setVisibility(View.VISIBLE);
    }
}
