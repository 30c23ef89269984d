package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

/**
 * Three callbacks open activity.nextActivityIntent, so it must be set before this listener can
 * fire. d and e do nothing.
 */
class AdLaunchListener extends com.google.android.gms.ads.b {

    final MainActivity activity;


    AdLaunchListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {

        activity.startActivity(activity.nextActivityIntent);
    }


    @Override
    public void a(int i) {

        activity.startActivity(activity.nextActivityIntent);
    }


    @Override
    public void c() {

        activity.startActivity(activity.nextActivityIntent);
    }


    @Override
    public void d() {

    }


    @Override
    public void e() {

    }

}
