package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

/**
 * Three callbacks open activity.nextActivityIntent, so it must be set before this listener can
 * fire. onAdLoaded and onAdOpened do nothing.
 */
class AdLaunchListener extends com.google.android.gms.ads.AdListener {

    final MainActivity activity;


    AdLaunchListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClosed() {

        activity.startActivity(activity.nextActivityIntent);
    }


    @Override
    public void onAdFailedToLoad(int i) {

        activity.startActivity(activity.nextActivityIntent);
    }


    @Override
    public void onAdLeftApplication() {

        activity.startActivity(activity.nextActivityIntent);
    }


    @Override
    public void onAdLoaded() {

    }


    @Override
    public void onAdOpened() {

    }

}
