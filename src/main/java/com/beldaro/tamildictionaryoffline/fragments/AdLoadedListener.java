/*
 * Fills the native ad view of a FavoritesFragment once the ad loader delivers an ad. The
 * fragment's adView must already be found and hidden in onCreateView. This listener registers the
 * headline, call-to-action, icon, price and star-rating child views with the ad view and copies
 * each asset in. It hides any view whose asset is missing, and only then shows the ad view and
 * binds the ad to it.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    final FavoritesFragment fragment;

    AdLoadedListener(FavoritesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // The asset views are registered first because getHeadlineView, getIconView and the other
        // getters below return what is set here, and would be null without it.
        fragment.adView.setHeadlineView(fragment.adView.findViewById(R.id.appinstall_headline));
        fragment.adView.setCallToActionView((fragment.adView.findViewById(R.id.appinstall_call_to_action)));
        fragment.adView.setIconView(fragment.adView.findViewById(R.id.appinstall_app_icon));
        fragment.adView.setPriceView(fragment.adView.findViewById(R.id.appinstall_price));
        fragment.adView.setStarRatingView(fragment.adView.findViewById(R.id.appinstall_stars));


        ((TextView)fragment.adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing icon is made GONE so it takes no space. A missing call-to-action, price or
        // rating below is made INVISIBLE and keeps its room in the layout.
        if (nativeAd.getIcon() == null)
        {
            fragment.adView.getIconView().setVisibility(View.GONE);
        }
        else
        {
            ((ImageView)fragment.adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            fragment.adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null)
        {
            fragment.adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else
        {
            fragment.adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)fragment.adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            Button button = fragment.adView.findViewById(R.id.appinstall_call_to_action);
            // The background colour is only set on API 21 and higher; on older versions the button
            // keeps the layout's background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                button.setBackgroundColor(Color.parseColor("#ff1744"));
            }

        }

        if (nativeAd.getPrice() == null)
        {
            fragment.adView.getPriceView().setVisibility(View.INVISIBLE);
        }
        else
        {
            fragment.adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)fragment.adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStarRating() == null)
        {
            fragment.adView.getStarRatingView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((RatingBar)fragment.adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            fragment.adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes last, after every asset view is registered and filled, so the ad is
        // bound to the finished layout.
        fragment.adView.setVisibility(View.VISIBLE);
        fragment.adView.setNativeAd(nativeAd);
    }
}
