/*
 * Fills the home screen's native ad view when an ad loads, choosing between video media and a
 * still image. It registers the headline, call-to-action and star-rating views, shortens long
 * headlines, and sets the button. Depending on whether the ad has video, it registers either the
 * media view or the image view and hides the other. With an empty image list it shows a store logo
 * and the rating bar in place of the image. It reads and writes only the nativeAdView of the
 * HomeFragment it was given.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.beldaro.tamildictionaryoffline.R;

import java.util.List;

class HomeInstallAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{

final HomeFragment homeFragment;
        HomeInstallAdListener(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
        }

/**
 * Called when a native ad has loaded successfully.
 */
@Override
public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

        // The controller is fetched first: its callback is attached here, and hasVideoContent
        // below decides which media view is registered.
        VideoController videoController = ad.getVideoController();
        videoController.setVideoLifecycleCallbacks(new InstallVideoCallback(this));

        homeFragment.nativeAdView.setHeadlineView(homeFragment.nativeAdView.findViewById(R.id.appinstall_headline));
        homeFragment.nativeAdView.setCallToActionView(homeFragment.nativeAdView.findViewById(R.id.appinstall_call_to_action));
        homeFragment.nativeAdView.setStarRatingView(homeFragment.nativeAdView.findViewById(R.id.appinstall_stars));

        // Shorten headlines of 27 characters or more
        CharSequence headline = ad.getHeadline();
        // Example: a 27-character headline keeps its first 26 characters plus "...", giving 29
        // characters; headlines of 26 or fewer pass unchanged.
        if (headline.length() >= 27) {
        headline = headline.subSequence(0,26)+"...";
        }

        ((TextView) homeFragment.nativeAdView.getHeadlineView()).setText(headline);

        // A missing call to action leaves the button invisible but keeps its space.
        if (ad.getCallToAction() == null) {
        homeFragment.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
        homeFragment.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) homeFragment.nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        MediaView mediaView = homeFragment.nativeAdView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = homeFragment.nativeAdView.findViewById(R.id.appinstall_image);
        ImageView googlePlayImage = homeFragment.nativeAdView.findViewById(R.id.google_play);
        // This is the same view registered as the star-rating view above. The code here shows or
        // hides it but never sets a rating value.
        RatingBar ratingBar = homeFragment.nativeAdView.findViewById(R.id.appinstall_stars);

        // When videoController.hasVideoContent() is true, the media view is registered and the image view
        // hidden. Otherwise the image view is registered and the media view hidden.
        if (videoController.hasVideoContent()) {
        homeFragment.nativeAdView.setMediaView(mediaView);
        mainImageView.setVisibility(View.GONE);

        } else {
        homeFragment.nativeAdView.setImageView(mainImageView);
        mediaView.setVisibility(View.GONE);
        // With a non-empty image list, the first image fills the image view and the logo and
        // rating bar hide. An empty list hides the image view and shows the logo and rating bar. A
        // null list only hides the image view and leaves the logo and rating bar as they were.
        if(ad.getImages() != null){
        List<NativeAd.Image> images = ad.getImages();
        if(!images.isEmpty()){
        mainImageView.setImageDrawable(images.get(0).getDrawable());
        //for changing the google play logo and rating bar
            googlePlayImage.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        }else{
        // show google play logo and rating bar instead of the image
            mainImageView.setVisibility(View.GONE);
            googlePlayImage.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
        }
        }else{
        mainImageView.setVisibility(View.GONE);
        }


        }

        // The container is shown and the ad bound only after every view is registered and filled.
        homeFragment.nativeAdView.setVisibility(View.VISIBLE);
        homeFragment.nativeAdView.setNativeAd(ad);

        }

        }
