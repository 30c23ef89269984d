/*
 * Builds the home screen: today's date, the word of the day and its meaning taken from
 * MainActivity, speech of that word through text-to-speech, share, rate and last-seven-days
 * entries, and a native ad. The small listener classes each hold this fragment and reach back into
 * its package-visible fields (eventBundle, analytics, rateDialog, soundIcon, blinkAnimation) and
 * methods (showRateDialog, shareApp, speakWord). All of those fields are set in onCreateView,
 * which must run before any click. The speech engine is created there with this fragment as its
 * init listener and released in onDestroy.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends Fragment implements TextToSpeech.OnInitListener {
    Animation blinkAnimation;
    ImageView soundIcon;

    UnifiedNativeAdView nativeAdView;
    // for logging events
    FirebaseAnalytics analytics;
    /**
     * One bundle shared by every click listener. Each one puts the clicked view's id under the
     * same parameter key before logging, replacing the previous value.
     */
    Bundle eventBundle;

    private TextToSpeech tts;
    private TextView wordOfDay;

    /**
     * Created once in onCreateView and reused by every call to showRateDialog.
     */
    Dialog rateDialog;

    final void showRateDialog() {
        // Resets and shows the reused rate dialog, then wires new rating, submit and not-now
        // listeners around the views looked up here. Those listeners replace the ones from any
        // earlier call.
        final LinearLayout ratingStatusLayout = rateDialog.findViewById(R.id.rate_status);
        TextView title = rateDialog.findViewById(R.id.title);
        TextView description = rateDialog.findViewById(R.id.description);
        final TextView ratingDescription = rateDialog.findViewById(R.id.ratingDescription);
        final TextView ratingStatus = rateDialog.findViewById(R.id.ratingStatus);
        final RatingBar ratingBar = rateDialog.findViewById(R.id.ratingbar);
        // The rating is reset before the status row is hidden. On a later showing, the old change
        // listener is still attached and setRating can call it, which makes the row visible;
        // hiding the row afterwards keeps it closed.
        ratingBar.setRating(0f);
        ratingStatusLayout.setVisibility(View.GONE);
        Button negativeButton = rateDialog.findViewById(R.id.negativeButton);
        final Button positiveButton = rateDialog.findViewById(R.id.positiveButton);
        negativeButton.setText(R.string.not_now);

        title.setText(getActivity().getResources().getString(R.string.title));
        description.setText(R.string.rta_dialog_message);
        rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The change listener swaps the status text, button label and description as the stars
        // change. The submit listener reads the final value from ratingBar when pressed.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, ratingStatusLayout, positiveButton, ratingDescription, ratingStatus));

        positiveButton.setOnClickListener(new RateSubmitClickListener(this, ratingBar));
        negativeButton.setOnClickListener(new RateNotNowClickListener(this));
        rateDialog.show();
    }
    final void shareApp() {
        // shareIntent is the chooser's main intent. sendIntent is only used to ask the package
        // manager which activities accept plain-text sends.
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // Joins three string resources, with a space after each of the first two, and appends the
        // store link directly after the third.
        String message = getResources().getString(R.string.shareappone)+" "+ getResources().getString(R.string.to)+" "+ getResources().getString(R.string.shareapptwo)+"https://play.google.com/store/apps/details?id=com.beldaro.tamildictionaryoffline";
        shareIntent.putExtra(Intent.EXTRA_TEXT,message);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Try this app");
        shareIntent.setType("text/plain");

        PackageManager pm = getContext().getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(shareIntent, "Share via");

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List intentList = new ArrayList();
        // Goes through each activity that accepts plain-text sends. A package matching the first
        // check becomes the only target of the main intent, so if several match, the last one
        // wins. Each package matching a name in the second check gets its own explicit intent with
        // the same text and subject, labelled with that app's label and icon. Other packages add
        // no entry.
        for (int i = 0; i < resInfo.size(); i++) {
            // Extract the label, append it, and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            if(packageName.contains("com.google.android.gm"))
            {

                shareIntent.setPackage(packageName);
            }
            else if (packageName.contains("com.whatsapp")||packageName.contains("com.google.android.apps.plus")||packageName.contains("twitter") ||packageName.contains("facebook") ) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,message);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Try this app");
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        // The collected entries go in as EXTRA_INITIAL_INTENTS, which the chooser lists alongside
        // the targets of the main intent; an empty list adds none.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) intentList.toArray(new LabeledIntent[intentList.size()]));


        startActivity(openInChooser);

    }

    final void speakWord() {
        // Vibrates for 50 ms, then speaks the word of the day's current text at normal rate.
        // QUEUE_FLUSH drops any speech still queued or playing, so repeated taps restart the word.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
        tts.setSpeechRate(1f);
        tts.speak(wordOfDay.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onDestroy() {
        // tts is only created in onCreateView, so it is null if no view was ever made. stop and
        // shutdown release the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Keeps the soft keyboard hidden while this screen's window has focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // for logging events
        eventBundle = new Bundle();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // The host is cast to MainActivity, which supplies the word of the day and its meaning
        // below.
        MainActivity mainActivity = (MainActivity)getActivity();

        nativeAdView = v.findViewById(R.id.installAd);
        // The ad view is found and hidden before loadAds, because HomeInstallAdListener writes
        // into this field and reveals it when an ad arrives.
        nativeAdView.setVisibility(View.GONE);
        loadAds();


        TextView day_date = v.findViewById(R.id.daydate);
        wordOfDay = v.findViewById(R.id.wod);
        TextView wodMeaning = v.findViewById(R.id.wodMean);
        LinearLayout shareLayout = v.findViewById(R.id.nav_shareapp);
        LinearLayout rateLayout = v.findViewById(R.id.nav_rateus);
        soundIcon = v.findViewById(R.id.sound);

        // Lollipop and older get a default dialog; newer versions use the platform's light
        // material dialog theme.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
            rateDialog = new Dialog(getActivity());
        }else{
            rateDialog = new Dialog(getActivity(),android.R.style.Theme_Material_Light_Dialog);
        }
        // The title feature is removed before setContentView, since window features must be
        // requested before content is set.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.dialog_rate_us);

        // The pattern gives the abbreviated weekday, the unpadded day of month, the abbreviated
        // month and a four-digit year, in the default locale.
        DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy");



        shareLayout.setOnClickListener(new ShareClickListener(this));
        rateLayout.setOnClickListener(new RateUsClickListener(this));
        // The date is formatted once when the view is built, so it does not update while this view
        // stays on screen.
        day_date.setText(df.format(Calendar.getInstance().getTime()));

        //set blink anime to sound icon
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.blink);
        soundIcon.setOnClickListener(new SoundClickListener(this));
        //enable speaker
        tts = new TextToSpeech(getActivity(), this);
        wordOfDay.setText(mainActivity.getWordOfDay());
        wodMeaning.setText(mainActivity.getWordOfDayMeaning());

        v.findViewById(R.id.last_seven_day).setOnClickListener(new LastSevenDaysClickListener(this));
        return v;
    }

    public void loadAds(){

        // Same flow as the history screen's ad loading, except that results go to
        // HomeInstallAdListener and three test devices are registered.
        MobileAds.initialize(getActivity(), getActivity().getResources().getString(R.string.app_id));
        AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getResources().getString(R.string.native_Advanced))
                .forUnifiedNativeAd(new HomeInstallAdListener(this))
                .build();

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        builder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        builder.addTestDevice("06D80B38F273045EAAAE48110AD3465D");
        adLoader.loadAd(builder.build());
    }

    @Override
    public void onInit(int status) {
        // Only a successful init with US English available enables the sound icon. A missing or
        // unsupported language, or a failed init, only logs an error and leaves the icon as the
        // layout set it.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                soundIcon.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
}
