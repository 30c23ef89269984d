/*
 * Fills the service's native ad view when an ad arrives: it binds the headline, body,
 * call-to-action and icon views by id, copies the ad's assets into them, then registers the ad and
 * reveals the view. An asset view is hidden when the ad has no content for it, and long texts are
 * shortened to fit the layout.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final FloatingViewService service;

    NativeAdLoadedListener(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        // The asset views must be registered on adView first, because getBodyView and the other
        // getters used below return what is set here.
        this.service.adView.setHeadlineView(this.service.adView.findViewById(R.id.appinstall_headline));
        this.service.adView.setBodyView(this.service.adView.findViewById(R.id.appinstall_body));
        this.service.adView.setCallToActionView(this.service.adView.findViewById(R.id.appinstall_call_to_action));
        this.service.adView.setIconView(this.service.adView.findViewById(R.id.appinstall_app_icon));
        if (nativeAd.getBody() == null) {
            // The empty body keeps its space in the layout.
            this.service.adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            this.service.adView.getBodyView().setVisibility(View.VISIBLE);
            CharSequence body = nativeAd.getBody();
            // Shorten long texts so they fit the small ad layout
            if (body.length() >= 27) {
                // Example: a 40-character body keeps characters 0 to 25 and gains "...", giving 29
                // characters; a 26-character body is left as it is.
                body = body.subSequence(0, 26).toString() + "...";
            }
            ((TextView) this.service.adView.getBodyView()).setText(body);
        }
        CharSequence headline = nativeAd.getHeadline();
        // Same 26-character limit as the body; the headline is used without a null check, unlike
        // the other assets.
        if (headline.length() >= 27) {
            headline = headline.subSequence(0, 26).toString() + "...";
        }
        ((TextView) this.service.adView.getHeadlineView()).setText(headline);
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses instead of leaving a gap.
            this.service.adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) this.service.adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            this.service.adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, as is done for the body.
            this.service.adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            this.service.adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) this.service.adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The ad is registered only after every asset view is filled, so the SDK can attach its
        // click and impression handling to them, and the view is shown last.
        this.service.adView.setNativeAd(nativeAd);
        this.service.adView.setVisibility(View.VISIBLE);
    }
}
