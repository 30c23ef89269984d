/*
 * Fills the question screen's native ad view when an ad arrives from the Google Mobile Ads loader.
 * It registers the headline, call-to-action, icon, price and star-rating subviews with the
 * activity's nativeAdView, then copies each asset into its view. Views whose asset is missing are
 * hidden, and then the whole ad view is shown and the ad is attached. Every view it touches
 * belongs to the activity, so the layout must contain all five ids.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class QuestionNativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final QuestionActivity activity;
    QuestionNativeAdBinder(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The asset views must be registered before the getters below are used, because each
        // getter returns what is set here.
        activity.nativeAdView.setHeadlineView(activity.nativeAdView.findViewById(R.id.appinstall_headline));
        activity.nativeAdView.setCallToActionView(activity.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.nativeAdView.setIconView(activity.nativeAdView.findViewById(R.id.appinstall_app_icon));
        activity.nativeAdView.setPriceView(activity.nativeAdView.findViewById(R.id.appinstall_price));
        activity.nativeAdView.setStarRatingView(activity.nativeAdView.findViewById(R.id.appinstall_stars));
        ((TextView) activity.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // A missing icon uses GONE, so its space collapses. The call to action, price and rating
        // below use INVISIBLE, which keeps their space in the layout.
        if (unifiedNativeAd.getIcon() == null) {
            activity.nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) activity.nativeAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            activity.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            activity.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) activity.nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            activity.nativeAdView.findViewById(R.id.appinstall_call_to_action).setBackgroundColor(activity.getResources().getColor(R.color.theme_green_primary));
        }
        if (unifiedNativeAd.getPrice() == null) {
            activity.nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) activity.nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            activity.nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) activity.nativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            activity.nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        activity.nativeAdView.setVisibility(View.VISIBLE);
        // The ad is attached last, after every asset view is registered and filled, as the native
        // ad API expects.
        activity.nativeAdView.setNativeAd(unifiedNativeAd);
    }
}
