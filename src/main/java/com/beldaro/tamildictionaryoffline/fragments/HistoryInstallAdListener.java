/*
 * Fills the history screen's native ad view when an ad loads. It registers the asset views, writes
 * the headline and each optional asset into them, and only then reveals the container and binds
 * the ad. It keeps no state of its own and works through the nativeAdView field of the
 * HistoryFragment it was given, so that field must already be set.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class HistoryInstallAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{

/**
 * Fragment whose nativeAdView this listener fills.
 */
final HistoryFragment historyFragment;
        HistoryInstallAdListener(HistoryFragment historyFragment){

        this.historyFragment = historyFragment;
        }

/**
 * Called when a native ad has loaded successfully.
 */
@Override
public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Every asset view is registered before setNativeAd at the end, so the SDK knows which
        // child view shows which asset.
        historyFragment.nativeAdView.setHeadlineView(historyFragment.nativeAdView.findViewById(R.id.appinstall_headline));
        historyFragment.nativeAdView.setCallToActionView(historyFragment.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        historyFragment.nativeAdView.setIconView(historyFragment.nativeAdView.findViewById(R.id.appinstall_app_icon));
        historyFragment.nativeAdView.setPriceView(historyFragment.nativeAdView.findViewById(R.id.appinstall_price));
        historyFragment.nativeAdView.setStarRatingView(historyFragment.nativeAdView.findViewById(R.id.appinstall_stars));

        // Shorten headlines of 27 characters or more
            CharSequence headline = ad.getHeadline();
        if (headline.length() >= 27) {
           // Example: a 40-character headline keeps its first 26 characters plus "...", giving 29
           // characters.
            headline = headline.subSequence(0,26)+"...";
        }

        ((TextView) historyFragment.nativeAdView.getHeadlineView()).setText(headline);

        // These assets may be missing, so check before trying to display them.
        if (ad.getIcon() == null) {
        // A missing icon collapses its view with GONE. The missing call to action, price and
        // rating below use INVISIBLE instead, which keeps their space in the layout.
        historyFragment.nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
        ((ImageView) historyFragment.nativeAdView.getIconView()).setImageDrawable(
                ad.getIcon().getDrawable());
            historyFragment.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        // With no call to action the button is kept invisible. Otherwise it shows the ad's text.
        if (ad.getCallToAction() == null) {
        historyFragment.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);

        } else {
            historyFragment.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) historyFragment.nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        // This looks up the same view already registered as the call-to-action view, in order to
        // recolor its background.
        Button button = historyFragment.nativeAdView.findViewById(R.id.appinstall_call_to_action);
        // The fixed background color is applied only on Lollipop and newer; older versions keep
        // the layout's own background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            button.setBackgroundColor( Color.parseColor( "#039BE5" ));
        }
        }

        // Price and star rating follow the same rule: hidden but space-keeping when absent, filled
        // and shown when present.
        if (ad.getPrice() == null) {
        historyFragment.nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
        historyFragment.nativeAdView.getPriceView().setVisibility(View.VISIBLE);
        ((TextView) historyFragment.nativeAdView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStarRating() == null) {
        historyFragment.nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
        ((RatingBar) historyFragment.nativeAdView.getStarRatingView())
        .setRating(ad.getStarRating().floatValue());
        historyFragment.nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The container is shown and the ad bound only after every asset is set, so it never
        // appears half filled.
        historyFragment.nativeAdView.setVisibility(View.VISIBLE);
        historyFragment.nativeAdView.setNativeAd(ad);

        }

        }
