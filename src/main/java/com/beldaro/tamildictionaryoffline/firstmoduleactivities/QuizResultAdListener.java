/*
 * Fills the quiz result screen's native ad view when an ad loads. It registers the headline,
 * call-to-action, icon, price and star-rating views, writes each ad asset into its view, hides
 * views whose asset is missing, and finally reveals the ad view and binds it to the ad.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;

class QuizResultAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final QuizResultActivity activity;

    QuizResultAdListener(QuizResultActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
        // These registrations must precede the getters below, which hand back these same views.
        // All five ids are looked up inside nativeAdView, not the activity's root layout.
        activity.nativeAdView.setHeadlineView(activity.nativeAdView.findViewById(R.id.appinstall_headline));
        activity.nativeAdView.setCallToActionView(activity.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        activity.nativeAdView.setIconView(activity.nativeAdView.findViewById(R.id.appinstall_app_icon));
        activity.nativeAdView.setPriceView(activity.nativeAdView.findViewById(R.id.appinstall_price));
        activity.nativeAdView.setStarRatingView(activity.nativeAdView.findViewById(R.id.appinstall_stars));

        ((TextView) activity.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing icon uses GONE, which removes its space, while the missing call to action,
        // price and rating below use INVISIBLE, which keeps theirs.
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
            // Looks up the same call-to-action id a second time instead of using the registered
            // view, then paints it theme_green_primary, but only when a call to action exists.
            Button callToAction = activity.nativeAdView.findViewById(R.id.appinstall_call_to_action);
            callToAction.setBackgroundColor(activity.getResources().getColor(R.color.theme_green_primary));
        }

        if (unifiedNativeAd.getPrice() == null) {
            activity.nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            activity.nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) activity.nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        // The Double rating is narrowed with floatValue for RatingBar; for example, 3.5 becomes
        // 3.5f.
        if (unifiedNativeAd.getStarRating() == null) {
            activity.nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) activity.nativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            activity.nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // The ad view becomes visible and bound only after all asset views are filled, so the
        // registered views are ready when setNativeAd attaches the ad.
        activity.nativeAdView.setVisibility(View.VISIBLE);
        activity.nativeAdView.setNativeAd(unifiedNativeAd);
    }
}
