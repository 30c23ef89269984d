/*
 * Runs at launch. It starts crash reporting, requests a native ad, applies the saved app language
 * and writes default feature flags on first run, then routes on. When WordOfTheDayPrefs reports
 * that the date has changed, it looks up today's word pair in WordOfDayDbHelper by a day-month
 * key, stores the pair and hands off to SplashLoaderThread. Otherwise it opens MainActivity at
 * once with the stored pair and finishes. The two word fields hold the pair chosen by
 * loadWordOfDay.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.WordOfTheDayPrefs;
import com.beldaro.tamildictionaryoffline.data.WordPair;
import com.beldaro.tamildictionaryoffline.model.WordOfDayDbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends BasePortraitActivity {
    String wordOfDayEnglish;
    String wordOfDayHindi;

    /**
     * Back presses are ignored while this is false, which is its starting value.
     */
    boolean backEnabled = false;
    UnifiedNativeAdView nativeAdView;
    /**
     * A non-null pair replaces both words. A null pair or an exception falls back to the stored
     * words.
     */
    private void loadWordOfDay(WordOfTheDayPrefs wordOfTheDayPrefs) {
        try {
            Log.i("Word of day", "Change");
            WordPair wordPair = fetchTodayWord();
            if (wordPair != null) {
                wordOfDayEnglish = wordPair.getSource();
                wordOfDayHindi = wordPair.getTarget();
            } else {
                wordOfDayEnglish = wordOfTheDayPrefs.getCurrentEnglish();
                wordOfDayHindi = wordOfTheDayPrefs.getCurrentMean();
            }
        } catch (Exception ex) {
            wordOfDayEnglish = wordOfTheDayPrefs.getCurrentEnglish();
            wordOfDayHindi=wordOfTheDayPrefs.getCurrentMean()+"";
        }
        // Whichever pair was chosen is written back, so the stored words match what this launch
        // uses.
        wordOfTheDayPrefs.setCurrentEnglish(wordOfDayEnglish);
        wordOfTheDayPrefs.setCurrentMean(wordOfDayHindi);
    }

    /**
     * SplashLoaderThread receives this activity and the prefs. It runs on its own thread, so this
     * method returns at once.
     */
    private void startWordOfDayTask(WordOfTheDayPrefs wordOfTheDayPrefs) {
        SplashLoaderThread wordOfDayLoader = new SplashLoaderThread(this, wordOfTheDayPrefs);
        wordOfDayLoader.start();
    }

    /**
     * Both paths run inside one try, so any exception is printed and swallowed and the splash
     * stays open.
     */
    private void navigateToNextScreen() {
        try {
            WordOfTheDayPrefs wordOfTheDayPrefs = new WordOfTheDayPrefs(getApplicationContext());
            if (wordOfTheDayPrefs.isDateChanged()) {
                // The database lookup runs here on the calling thread, before the loader thread is
                // started.
                loadWordOfDay(wordOfTheDayPrefs);

                startWordOfDayTask(wordOfTheDayPrefs);
            } else {
                Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
                mainActivityIntent.putExtra("MeanEnglish", wordOfTheDayPrefs.getCurrentEnglish());
                mainActivityIntent.putExtra("MeanHindi", wordOfTheDayPrefs.getCurrentMean());
                startActivity(mainActivityIntent);
                // Finishing the splash keeps it off the back stack, so back from MainActivity does
                // not return here.
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Changes the locale in this activity's Resources configuration, so later resource lookups
     * through it use the given language code.
     */
    public void setAppLocale(String localeCode){
        Locale locale = new Locale(localeCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration,displayMetrics);
    }

    @Override
    public void onBackPressed() {

        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        nativeAdView=findViewById(R.id.installadsplash);
        // Hidden until the native ad callback fills it.
        nativeAdView.setVisibility(View.GONE);
        // Crash reporting starts before the rest of the setup.
        Fabric.with(this, new Crashlytics());
        loadSplashAd();
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=prefs.edit();
        // A missing applang counts as English. Any other saved value selects the locale code
        // stored in R.string.local_lang, which is read before the locale is changed.
        String lang=prefs.getString("applang","English");
        String localeCode=lang.equals("English")?"en":getResources().getString(R.string.local_lang);
        setAppLocale(localeCode);
        // setDefault marks that first-run defaults have been written. Until then, both feature
        // flags are set to false in one apply, so the settings switches start off.
        boolean defaultsSet = prefs.getBoolean("setDefault",false);
        if(!defaultsSet){
            editor.putBoolean("QuickTranslate",false);
            editor.putBoolean("copywordsearch",false);
            editor.putBoolean("setDefault",true);
            editor.apply();
        }
        // Routing runs last, after the locale and defaults are in place.
        navigateToNextScreen();

    }
    /**
     * Initialises Mobile Ads and requests one native ad. The callback binds the headline, call to
     * action, icon, price and rating into nativeAdView and then reveals it.
     */
    public void loadSplashAd() {
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_Advanced));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.appinstall_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.appinstall_stars));
                ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                // A missing icon collapses with GONE. A missing call to action, price or rating is
                // set to INVISIBLE and keeps its space.
                if (unifiedNativeAd.getIcon() == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                            unifiedNativeAd.getIcon().getDrawable());
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    nativeAdView.findViewById(R.id.appinstall_call_to_action).setBackgroundColor(getResources().getColor(R.color.theme_green_primary));
                }
                if (unifiedNativeAd.getPrice() == null) {
                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }
                if (unifiedNativeAd.getStarRating() == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) nativeAdView.getStarRatingView())
                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                nativeAdView.setVisibility(View.VISIBLE);
                // The ad is attached last, once all asset views are set.
                nativeAdView.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Two device identifiers are registered as test devices for this request.
        requestBuilder.addTestDevice("11FA77CB3E2A4311399345457D88D27E");
        requestBuilder.addTestDevice("124E7635D5F468191ECC7BC664D08C23");
        adLoader.loadAd(requestBuilder.build());
    }

    public WordPair fetchTodayWord() {
        // The lookup key is the day and abbreviated English month, upper-cased. For example, 5
        // March gives "05-MAR" whatever the device's locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
        Date myDate = new Date();
        String todayDate = dateFormat.format(myDate);
        String dateCurrent = todayDate.toUpperCase();
        // The helper's result is returned as is, null included, and loadWordOfDay handles the
        // null.
        WordOfDayDbHelper wordOfDayDbHelper = new WordOfDayDbHelper(getApplicationContext());

        return wordOfDayDbHelper.getWordOfDayEntry(dateCurrent);
    }
}
