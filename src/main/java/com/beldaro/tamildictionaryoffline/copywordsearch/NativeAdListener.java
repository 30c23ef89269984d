/*
 * Fills the overlay's native ad view when an ad loads. It registers the headline, body,
 * call-to-action and icon views, copies the ad's assets into them, then attaches the ad and makes
 * the view visible. CopyWordSearchService keeps the view hidden until this runs.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CopyWordSearchService service;

    NativeAdListener(CopyWordSearchService service) {
        this.service = service;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Register the asset views with the ad view.

        service.adView.setHeadlineView(service.adView.findViewById(R.id.appinstall_headline));
        service.adView.setBodyView(service.adView.findViewById(R.id.appinstall_body));
        service.adView.setCallToActionView(service.adView.findViewById(R.id.appinstall_call_to_action));
        service.adView.setIconView(service.adView.findViewById(R.id.appinstall_app_icon));
        CharSequence headline = nativeAd.getHeadline();
        // A headline of 27 characters or more is cut to the first 26 plus "..." (29
        // characters). A shorter one is shown unchanged.
        if (headline.length() >= 27) {

            ((TextView) service.adView.getHeadlineView()).setText(headline.subSequence(0, 26).toString() + "...");
        } else {
            ((TextView) service.adView.getHeadlineView()).setText(headline);
        }

        // Without a body the view is INVISIBLE rather than GONE, so it still keeps its space in
        // the layout.
        if (nativeAd.getBody() == null) {
            service.adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            service.adView.getBodyView().setVisibility(View.VISIBLE);
            CharSequence body = nativeAd.getBody();
            // Same cut as the headline: a 40-character body shows its first 26 characters plus
            // "...".
            if (body.length() >= 27) {

                ((TextView) service.adView.getBodyView()).setText(body.subSequence(0, 26).toString() + "...");
            } else {
                ((TextView) service.adView.getBodyView()).setText(body);
            }
        }
        // A missing icon is set to GONE, which frees its space, unlike the body and the button.
        if (nativeAd.getIcon() == null) {
            service.adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) service.adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            service.adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing call to action hides the button but keeps its space.
        if (nativeAd.getCallToAction() == null) {
            service.adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            service.adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) service.adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The ad is attached only after its asset views are registered, and the view becomes
        // visible only at this point.
        service.adView.setNativeAd(nativeAd);
        service.adView.setVisibility(View.VISIBLE);
    }
}
