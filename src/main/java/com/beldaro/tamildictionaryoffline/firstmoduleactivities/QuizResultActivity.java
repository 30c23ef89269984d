/*
 * Shows the outcome of a finished quiz as counts and a pie chart, with ads around it. onCreate
 * reads the right and wrong counts, the quiz mode and an optional last-seven-days marker from the
 * launching intent, and picks a theme by mode. It starts a native ad load when the network is up
 * and always starts an interstitial load, then builds the chart. Back, the toolbar's navigation
 * and exit all call showInterstitial and then finish. PlayAgainClickListener reads status,
 * lastSevenDays, eventBundle and analytics from this activity.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;

import java.util.ArrayList;

public class QuizResultActivity extends BasePortraitActivity{
    /**
     * These are held as floats because the pie entries take float values. They come from int
     * extras and default to 0 when missing.
     */
    private float rightCount,wrongCount;
    private PieChart chart;
    /**
     * Quiz mode from the intent, 1 when absent. A value of 1 picks the blue theme and any other
     * value picks the yellow one.
     */
    int status;
    /**
     * Null unless the intent carried a lastSeven extra. PlayAgainClickListener only tests it for
     * null.
     */
    String lastSevenDays;
    UnifiedNativeAdView nativeAdView;
    /**
     * Created at field initialisation with this activity as context. It is loaded in onCreate and
     * shown only once loading has finished.
     */
    private InterstitialAd interstitialAd=new InterstitialAd(this);
    /**
     * Shared with PlayAgainClickListener, which puts the tapped view id in it before logging.
     */
    Bundle eventBundle;
    FirebaseAnalytics analytics;

    @Override
    public void onBackPressed() {
        showInterstitial();
        finish();
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        Intent intent=getIntent();
        rightCount=intent.getIntExtra("RIGHT_V",0);
        wrongCount=intent.getIntExtra("WRONG_V",0);
        status=intent.getIntExtra("Status",1);
        lastSevenDays=intent.getStringExtra("lastSeven");
        // The theme is chosen before setContentView so that the inflated layout uses it.
        if(status==1)
            setTheme(R.style.MaterialAnimations_Blue);
        else
            setTheme(R.style.MaterialAnimations_yellow);
        setContentView(R.layout.activity_quiz_result);
        eventBundle=new Bundle();
        analytics=FirebaseAnalytics.getInstance(this);
        chart = findViewById(R.id.chart1);
        nativeAdView=findViewById(R.id.installAd);
        // Kept hidden until the native ad callback fills it and makes it visible. With no network
        // it stays hidden.
        nativeAdView.setVisibility(View.GONE);
        if (isNetworkAvailable())
            loadNativeAd();
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        // Two device identifiers are registered as test devices, so those devices receive test
        // ads.
        builder.addTestDevice("11FA77CB3E2A4311399345457D88D27E");
        builder.addTestDevice("124E7635D5F468191ECC7BC664D08C23");
        AdRequest request = builder.build();
        interstitialAd.loadAd(request);
        final TextView right=findViewById(R.id.right);
        final TextView wrong=findViewById(R.id.wrong);
        final TextView total=findViewById(R.id.total);
        Button play_again=findViewById(R.id.playagain);
        Button exit=findViewById(R.id.exit);
        // Counts are shown as whole numbers. For 7 right and 3 wrong, total reads 10.
        total.setText(String.valueOf((int)(rightCount+wrongCount)));
        right.setText(String.valueOf((int)rightCount));
        wrong.setText(String.valueOf((int)wrongCount));
        // With percent values on, each slice shows its share of the total. For 3 right and 1
        // wrong, the labels read 75% and 25% through the PercentFormatter set in setupChart.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterText(buildCenterText());
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        // The hole takes 58% of the radius and the translucent ring reaches 61%, which leaves a
        // thin band around the centre text.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // setupChart runs after the styling and before the animation, so the animation plays over
        // the data it sets.
        setupChart();
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        Toolbar bar=findViewById(R.id.toolbar_selectlang);
        // The toolbar's navigation, play again and exit buttons each get a listener that holds
        // this activity.
        bar.setNavigationOnClickListener(new NavigationClickListener(this));
        play_again.setOnClickListener(new PlayAgainClickListener(this));
        exit.setOnClickListener(new ExitButtonListener(this));
    }
    /**
     * Builds the two-line centre label. The span from 0 to 4 covers "Quiz" and enlarges it 1.7
     * times, and the rest, from the line break on, keeps normal style.
     */
    private SpannableString buildCenterText(){
        SpannableString s = new SpannableString("Quiz\nresult");
        s.setSpan(new RelativeSizeSpan(1.7F), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 4, s.length(), 0);
        return s;
    }
    /**
     * Builds one slice per non-zero count, with a matching colour: green for right, red for wrong.
     * When rightCount is 0, only the wrong slice is added, even if wrongCount is also 0, so an
     * empty quiz yields a single slice of value 0. For 4 right and 0 wrong, the chart is one green
     * slice at 100%.
     */
    private void setupChart(){
        ArrayList<PieEntry> entry = new ArrayList<PieEntry>();
        ArrayList<Integer> colors=new ArrayList<Integer>();
        if(rightCount==0){
            entry.add(new PieEntry(wrongCount,"wrong"));
            colors.add(getResources().getColor(android.R.color.holo_red_light));
        }
        else if(wrongCount==0){
            entry.add(new PieEntry(rightCount,"right"));
            colors.add(getResources().getColor(android.R.color.holo_green_light));
        }
        else{
            entry.add(new PieEntry(rightCount,"right"));
            entry.add(new PieEntry(wrongCount,"wrong"));
            colors.add(getResources().getColor(android.R.color.holo_green_light));
            colors.add(getResources().getColor(android.R.color.holo_red_light));
        }
        PieDataSet dataSet = new PieDataSet(entry,"QUIZ");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        // Colours are applied in entry order, which is why each branch adds its colours in the
        // same order as its entries.
        dataSet.setColors(colors);
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        chart.highlightValues(null);
        chart.invalidate();
    }
    /**
     * Returns true only when an active network exists and reports connected-or-connecting,
     * available and connected. The active network info is fetched again for the last two checks.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    /**
     * Does nothing if the interstitial has not finished loading. Callers then finish either way.
     */
    public void showInterstitial(){
        if(interstitialAd.isLoaded())
            interstitialAd.show();
    }
    /**
     * Initialises the Mobile Ads SDK with the app id and requests one native ad. The listener
     * binds the headline, call to action, icon, price and rating into nativeAdView and then
     * reveals it.
     */
    public void loadNativeAd() {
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
                // A missing icon is set to GONE so its space collapses. A missing call to action,
                // price or rating is set to INVISIBLE and keeps its space.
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
                // The ad is attached only after every asset view is registered and filled.
                nativeAdView.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("11FA77CB3E2A4311399345457D88D27E");
        requestBuilder.addTestDevice("124E7635D5F468191ECC7BC664D08C23");
        adLoader.loadAd(requestBuilder.build());
    }
}
