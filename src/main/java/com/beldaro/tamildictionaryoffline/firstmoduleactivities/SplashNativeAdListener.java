/*
 * Fills the splash screen's native ad view when an ad loads. It registers the headline,
 * call-to-action, icon and body views, fills each from the ad and hides those whose asset is
 * missing, then registers and fills the main image. The ad view is revealed and bound last.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;

import java.util.List;

class SplashNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final SplashActivity activity;

    SplashNativeAdListener(SplashActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
        // Registration must come before the getters below, which return these same views from
        // inside nativeAdView.
        activity.nativeAdView.setHeadlineView(activity.nativeAdView.findViewById(R.id.appinstall_headline));
        activity.nativeAdView.setCallToActionView(activity.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.nativeAdView.setIconView(activity.nativeAdView.findViewById(R.id.appinstall_app_icon));
        activity.nativeAdView.setBodyView(activity.nativeAdView.findViewById(R.id.appinstall_body));

        ((TextView) activity.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing call to action uses INVISIBLE and keeps its space; a missing icon below uses
        // GONE and collapses it.
        if (unifiedNativeAd.getCallToAction() == null) {
            activity.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) activity.nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            activity.nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) activity.nativeAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            activity.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing body hides the body view but keeps its space.
        if (unifiedNativeAd.getBody() == null) {
            activity.nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            CharSequence bodyStr = unifiedNativeAd.getBody();
            // Bodies of 27 or more characters are cut to the first 26 plus "...". For example, a
            // 30-character body displays as 29 characters, while a 26-character body is shown
            // unchanged.
            if(bodyStr.length()>=27)
            {
                bodyStr = bodyStr.subSequence(0,26).toString()+"...";
            }
            ((TextView) activity.nativeAdView.getBodyView()).setText(bodyStr);
        }

        // The image view is registered here, after the text assets, and kept in adImage for
        // setting the drawable below.
        ImageView adImage = activity.nativeAdView.findViewById(R.id.appinstall_image);
        activity.nativeAdView.setImageView(adImage);

        // A null list hides the image. A non-null but empty list leaves the view visible with no
        // drawable set.
        if (unifiedNativeAd.getImages() == null) {
            activity.nativeAdView.getImageView().setVisibility(View.GONE);
        } else {
            activity.nativeAdView.getImageView().setVisibility(View.VISIBLE);

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
            // Only the first image is shown; any others are ignored.
            if (!images.isEmpty())
            {
                // Show the first ad image.
                adImage.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // The ad view is revealed and bound only after all its asset views are filled.
        activity.nativeAdView.setVisibility(View.VISIBLE);
        activity.nativeAdView.setNativeAd(unifiedNativeAd);
    }
}
