/*
 * Fills the Hangman screen's native ad view when an ad loads. It first registers the layout's
 * headline, call-to-action, icon, price and star-rating views with the ad view, then copies each
 * ad asset into its view. Views for missing assets are hidden, and the ad view is revealed and
 * bound to the ad last.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;

class HangmanNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final HangmanActivity activity;

    HangmanNativeAdListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
        // These registrations must come before the getters below, which return these same views.
        // Each id must exist inside nativeAdView's layout, or the casts and calls that follow have
        // no view to act on.
        activity.nativeAdView.setHeadlineView(activity.nativeAdView.findViewById(R.id.appinstall_headline));
        activity.nativeAdView.setCallToActionView(activity.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.nativeAdView.setIconView(activity.nativeAdView.findViewById(R.id.appinstall_app_icon));
        activity.nativeAdView.setPriceView(activity.nativeAdView.findViewById(R.id.appinstall_price));
        activity.nativeAdView.setStarRatingView(activity.nativeAdView.findViewById(R.id.appinstall_stars));

        ((TextView) activity.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing icon removes the icon view from the layout (GONE). Missing text assets below
        // use INVISIBLE instead, so they keep their space.
        if (unifiedNativeAd.getIcon() == null) {
            activity.nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) activity.nativeAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            activity.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // When a call to action is present, the button is shown, labelled with the ad's text and
        // painted h_color_primary_dark.
        if (unifiedNativeAd.getCallToAction() == null) {
            activity.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) activity.nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            activity.nativeAdView.getCallToActionView().setBackgroundColor(activity.getResources().getColor(R.color.h_color_primary_dark));
        }

        if (unifiedNativeAd.getPrice() == null) {
            activity.nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) activity.nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        // The rating arrives as a Double, and floatValue narrows it for RatingBar; for example,
        // 4.5 becomes 4.5f.
        if (unifiedNativeAd.getStarRating() == null) {
            activity.nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) activity.nativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            activity.nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // The ad view is revealed and bound only after every asset view is filled. setNativeAd
        // then attaches the ad to the registered views.
        activity.nativeAdView.setVisibility(View.VISIBLE);
        activity.nativeAdView.setNativeAd(unifiedNativeAd);
    }
}
