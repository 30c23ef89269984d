/*
 * Binds a loaded unified native ad into MainActivity's main native ad view. It maps the headline,
 * body, call-to-action and icon subviews, copies the ad's text and icon into them, and hides any
 * asset the ad lacks. The ad is attached and the view revealed only at the end. The steps match
 * the alternate binder, but they target nativeAdView and fill the body before the call-to-action.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class MainActivityNativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MainActivity activity;

    MainActivityNativeAdBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The asset views must be registered before setNativeAd so that the SDK ties clicks and
        // impressions to them.
        activity.nativeAdView.setHeadlineView(activity.nativeAdView.findViewById(R.id.appinstall_headline));
        activity.nativeAdView.setBodyView(activity.nativeAdView.findViewById(R.id.appinstall_body));
        activity.nativeAdView.setCallToActionView(activity.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.nativeAdView.setIconView(activity.nativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) activity.nativeAdView.getHeadlineView()).setText(ad.getHeadline());

        if (ad.getBody() == null) {
            activity.nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            CharSequence body = ad.getBody();
            // Shortens long bodies; for example, a 30-character body becomes its first 26
            // characters plus "...", while anything under 27 characters is shown as is.
            if (body.length() >= 27) {
                body = body.subSequence(0, 26).toString() + "...";
            }
            ((TextView) activity.nativeAdView.getBodyView()).setText(body);
        }

        if (ad.getCallToAction() == null) {
            activity.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) activity.nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // A missing icon uses GONE, so the layout closes up the space it would take.
        if (ad.getIcon() == null) {
            activity.nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) activity.nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            activity.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // The view stays hidden until this point, so a failed load leaves no empty ad frame.
        activity.nativeAdView.setNativeAd(ad);
        activity.nativeAdView.setVisibility(View.VISIBLE);
    }
}
