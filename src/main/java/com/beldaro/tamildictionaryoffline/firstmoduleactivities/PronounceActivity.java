/*
 * Speaks typed English text aloud through the platform text-to-speech engine. onCreate creates the
 * engine with this activity as its init listener and hooks the input field to
 * PronounceTextWatcher, which swaps a placeholder for the speak button once text is entered. The
 * speak button calls speakText, the engine is stopped and shut down in onDestroy, and a native ad
 * is requested on each creation.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;

import java.util.Locale;

public class PronounceActivity extends BasePortraitActivity implements TextToSpeech.OnInitListener {
    LinearLayout speakLayout;
    LinearLayout placeholderLayout;
    EditText inputText;
    private TextToSpeech tts;

    UnifiedNativeAdView nativeAdView;

    /**
     * Gives a 5 ms vibration as feedback, then speaks the current field text. QUEUE_FLUSH drops
     * anything still being spoken, so repeated taps restart the speech instead of queueing it.
     */
    final void speakText() {

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(5);
        }
        tts.setSpeechRate(1f);
        tts.speak(inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeFromPreference();
        setContentView(R.layout.activity_pronounce);

        // The activity is its own init listener, so onInit runs once the engine is ready.
        tts = new TextToSpeech(this, this);
        speakLayout = findViewById(R.id.three);
        placeholderLayout = findViewById(R.id.four);
        inputText = findViewById(R.id.textToPronounce);
        ImageView backButton = findViewById(R.id.imgBack);
        nativeAdView = findViewById(R.id.installAd);
        nativeAdView.setVisibility(View.GONE);
        loadNativeAd();
        inputText.addTextChangedListener(new PronounceTextWatcher(this));

        speakLayout.setOnClickListener(new PronounceSpeakClickListener(this));

        backButton.setOnClickListener(new PronounceBackClickListener(this));


        // Starts with the placeholder shown, because the field is empty until the text watcher
        // reports input.
        speakLayout.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.VISIBLE);


    }


    @Override
    public void onDestroy() {

        // The engine is stopped and shut down to release it when the screen goes away.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        String message = "Initilization Failed!";


        // Only a successful init goes on to set US English. Any other status logs the default
        // failure message.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);


            // Missing data or an unsupported language changes the message that gets logged; any
            // other result returns without logging.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                message = "This Language is not supported";

            } else
                return;

        }
        Log.e("TTS", message);

    }

    public void loadNativeAd() {

        // Initializes the ads SDK with the app id, then requests one native ad whose result goes
        // to PronounceNativeAdBinder.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        AdLoader.Builder adbuilder = new AdLoader.Builder(this, getResources().getString(R.string.native_Advanced));

        adbuilder.forUnifiedNativeAd(new PronounceNativeAdBinder(this));

        AdLoader adloader = adbuilder.build();
        AdRequest.Builder request = new AdRequest.Builder();
        request.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        request.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        adloader.loadAd(request.build());
    }
}
