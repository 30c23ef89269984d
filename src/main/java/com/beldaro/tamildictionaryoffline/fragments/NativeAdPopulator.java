/*
 * Fills the native ad view of a GameFragment once an ad arrives. It attaches a NativeVideoCallback
 * to the ad's video controller and sets a shortened headline and the call-to-action. It then
 * chooses the media view for ads with video and the image view for the rest, and finally shows the
 * ad view and binds the ad. For ads without video, the google_play view and the star rating are
 * shown only when the ad's image list is empty.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import com.beldaro.tamildictionaryoffline.R;

import java.util.List;

class NativeAdPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    final GameFragment fragment;

    NativeAdPopulator(GameFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // The controller's hasVideoContent result later decides whether the media view or the
        // image view is registered.
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new NativeVideoCallback(NativeAdPopulator.this));

        fragment.adView.setHeadlineView(fragment.adView.findViewById(R.id.appinstall_headline));
        fragment.adView.setCallToActionView((fragment.adView.findViewById(R.id.appinstall_call_to_action)));
        CharSequence text = nativeAd.getHeadline();
        // A headline of 27 characters or more is cut to 26 plus an ellipsis
        if (text.length() >= 27)
        {
            // For example, a 40-character headline becomes 26 characters plus "...", which is 29.
            // Headlines of 26 characters or fewer pass unchanged.
            text = text.subSequence(0,26)+"...";
        }
        ((TextView)fragment.adView.getHeadlineView()).setText(text);

        // A missing call-to-action is made INVISIBLE, so its space stays in the layout.
        if (nativeAd.getCallToAction() == null)
        {
            fragment.adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else
        {
            fragment.adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)fragment.adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            Button button = fragment.adView.findViewById(R.id.appinstall_call_to_action);
            // The background colour is only set on API 21 and higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                button.setBackgroundColor(Color.parseColor("#FF5722"));
            }
        }

        MediaView mediaView = fragment.adView.findViewById(R.id.appinstall_media);
        ImageView image = fragment.adView.findViewById(R.id.appinstall_image);
        ImageView google = fragment.adView.findViewById(R.id.google_play);
        RatingBar ratingBar = fragment.adView.findViewById(R.id.appinstall_stars);
        // When vc.hasVideoContent() is true, the media view is registered and the static image hidden. Otherwise
        // the image is registered and the media view hidden.
        if (vc.hasVideoContent())
        {
            fragment.adView.setMediaView(mediaView);
            image.setVisibility(View.GONE);
        }
        else
        {
            fragment.adView.setImageView(image);
            mediaView.setVisibility(View.GONE);

            // There are three cases. With at least one image, the first image is shown and the
            // google_play view and rating bar are hidden. With an empty list, the image is hidden
            // and those two views are shown. With a null list, only the image is hidden.
            if (nativeAd.getImages() != null)
            {
                List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
                if (!images.isEmpty())
                {
                image.setImageDrawable(images.get(0).getDrawable());
                google.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                }
                else
                {
                    image.setVisibility(View.GONE);
                    google.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                image.setVisibility(View.GONE);

            }

        }

        // The ad is bound last, after the media or image view has been chosen and registered.
        fragment.adView.setVisibility(View.VISIBLE);
        fragment.adView.setNativeAd(nativeAd);
    }
}
