/*
 * Shows a floating overlay over other apps with the meaning of a copied word, looked up in the
 * local dictionary database. onCreate builds the overlay once: it applies the saved theme, adds
 * the window, starts text-to-speech and requests a native ad. Each onStartCommand then fills the
 * same views for a new word. The more button fetches extra details over the network through
 * WordDetailCallback, which writes into the shared fields wordDetails, progressBar and
 * detailsRecycler. Closing, the back key, settings or an unknown word call stopSelf, and onDestroy
 * removes the overlay and releases speech and any pending request.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.NetworkUtils;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.api.ApiClient;
import com.beldaro.tamildictionaryoffline.api.WordApi;
import com.beldaro.tamildictionaryoffline.api.WordDetails;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.SettingActivity;
import com.beldaro.tamildictionaryoffline.model.DictionaryDbHelper;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;

import java.util.List;
import java.util.Locale;

public class CopyWordSearchService extends Service implements View.OnClickListener, TextToSpeech.OnInitListener {
    private WindowManager windowManager;
    private View rootView;
    private TextToSpeech tts;
    private TextView wordView, meaningView, moreButton;
    private ImageView closeButton, pronounButton, favButton;
    private Animation blinkAnimation;
    /**
     * Package-visible so NativeAdListener can fill it once an ad arrives.
     */
    UnifiedNativeAdView adView;
    /**
     * Latest details result; set to null when a request starts or when there is no network, and
     * replaced by WordDetailCallback with the response body.
     */
    List<WordDetails> wordDetails;

    /**
     * Shared with WordDetailCallback, which shows the recycler and hides the progress bar when
     * results arrive.
     */
    RecyclerView detailsRecycler;
    ProgressBar progressBar;
    private NestedScrollView scrollView;
    private LinearLayout wordDetailsLayout;
    /**
     * Word from the last start intent, normalized to a capital first letter and lower-case rest
     * before lookup; spoken by speakWord and stored with favourites.
     */
    private String searchWord;
    /**
     * Dictionary row for searchWord, read by the fav and more buttons.
     */
    private ListModel wordEntry;
    /**
     * Kept so that closing the overlay and onDestroy can cancel the request.
     */
    private retrofit2.Call<List<WordDetails>> call;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Opens a FavoriteHistoryDbHelper on each call and shows a filled star if id is a favourite,
     * an outlined star if not.
     */
    private void updateFavIcon(int id) {
        FavoriteHistoryDbHelper dbHelper = new FavoriteHistoryDbHelper(this);

        if (dbHelper.isFavorite(id)) {
            favButton.setImageResource(R.drawable.ic_star_purple_24dp);
        } else {
            favButton.setImageResource(R.drawable.ic_star_border_purple_24dp);
        }
    }

    /**
     * Flips the favourite state of id. It either removes the favourite, or stores a ListModel with
     * id, position, the normalized word and the meaning currently shown; the star and a toast are
     * updated to match.
     */
    private void toggleFavourite(int id, int position) {

        FavoriteHistoryDbHelper dbHelper = new FavoriteHistoryDbHelper(this);
        ListModel favouriteModel = new ListModel();
        if (dbHelper.isFavorite(id)) {
            dbHelper.removeFavorite(id);
            favButton.setImageResource(R.drawable.ic_star_border_purple_24dp);
            Toast.makeText(this, "Word removed as favourite ", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Word saved as favourite ", Toast.LENGTH_SHORT).show();
            favButton.setImageResource(R.drawable.ic_star_purple_24dp);

            favouriteModel.setId(id);
            favouriteModel.setPosition(position);
            favouriteModel.setEnglish(searchWord);
            // The stored meaning is the text meaningView shows, which onStartCommand set from the
            // entry's getHindi value.
            favouriteModel.setHindi(meaningView.getText().toString());

            dbHelper.addFavorite(favouriteModel);
        }

    }

    /**
     * Records the entry in history with position 0. It then fetches online details if the network
     * is available; otherwise it hides the details area again and clears wordDetails.
     */
    private void showWord(ListModel currentModel) {

        saveToHistory(currentModel, 0);

        scrollView.setVisibility(View.VISIBLE);
        wordDetailsLayout.setVisibility(View.VISIBLE);

        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if (isNetworkAvailable) {
            loadDetails(currentModel.getEnglish());
        } else {
            Toast.makeText(CopyWordSearchService.this, "Check internet connection", Toast.LENGTH_SHORT).show();
            scrollView.setVisibility(View.GONE);
            wordDetailsLayout.setVisibility(View.GONE);
            wordDetails = null;

        }

    }

    /**
     * Builds a new ListModel with the entry's id, English and getHindi values plus the given
     * position, so currentModel itself is not handed to the helper.
     */
    private void saveToHistory(ListModel currentModel, int position) {

        HistoryDbHelper historyDbHelper = new HistoryDbHelper(this);
        ListModel listModel = new ListModel();
        listModel.setId(currentModel.getId());
        listModel.setEnglish(currentModel.getEnglish());
        listModel.setHindi(currentModel.getHindi());
        listModel.setPosition(position);
        historyDbHelper.addHistory(listModel);
    }

    private void loadDetails(String query) {

        // Cleared first so an older result is not seen while the new request is pending.
        wordDetails = null;
        WordApi wordApi = ApiClient.createWordApi();
        // Old results stay hidden and the spinner shows until WordDetailCallback answers.
        detailsRecycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        call = wordApi.searchWordDescription(query);
        // enqueue runs the request asynchronously; the callback also gets the query, which it
        // passes on to the adapter.
        call.enqueue(new WordDetailCallback(this, query));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                // Cancel any details request before the service stops.
                if (this.call != null) this.call.cancel();
                stopSelf();
                break;
            case R.id.fav:
                // Favourites added from the overlay are stored with position 0.
                toggleFavourite(wordEntry.getId(), 0);
                break;
            case R.id.pronoun:
                // Blink the speaker icon as feedback while the word is spoken.
                pronounButton.startAnimation(blinkAnimation);

                speakWord();
                break;
            case R.id.settings:
                Intent settingsIntent = new Intent(CopyWordSearchService.this, SettingActivity.class);
                // A service has no activity task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingsIntent);
                stopSelf();
                break;
            case R.id.more:
                // Hidden after the tap, so this button starts the details request once for the
                // overlay.
                moreButton.setVisibility(View.GONE);
                showWord(wordEntry);
                break;


        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The theme is set before the layout is inflated so its styles apply; a value not listed
        // leaves the service's current theme.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String themeColor = prefs.getString("theme_color", "purple");
        switch (themeColor) {
            case "purple":
                setTheme(R.style.AppTheme);
                break;
            case "orange":
                setTheme(R.style.MaterialAnimations_Orange);
                break;
            case "blue":
                setTheme(R.style.MaterialAnimations_Blue);
                break;
            case "pink":
                setTheme(R.style.MaterialAnimations_Pink);
                break;
        }
        // SearchOverlayView is the root so that the back key can close the service; the layout is
        // inflated into it.
        rootView = new SearchOverlayView(this, this);
        LayoutInflater.from(this).inflate(R.layout.service_copy_word_search, (ViewGroup) rootView);

        // One analytics event is logged each time the overlay service is created.
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle.putString(getResources().getString(R.string.event_parameter_copy_word_search), "copywordsearch");
        firebaseAnalytics.logEvent(getResources().getString(R.string.event_copy_word_search_activity), bundle);

        // The overlay window type depends on the platform version
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Full screen width, height wrapped to content, touches outside passed on to the app below,
        // and a translucent pixel format so transparent areas show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT

        );

        // Anchored at the top-left corner at offset 0,0, so the full-width overlay covers the top
        // of the screen.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Adding the view shows the overlay at once, before onStartCommand has set any word.
        windowManager.addView(rootView, params);

        wordView = rootView.findViewById(R.id.word);
        meaningView = rootView.findViewById(R.id.meaning);


        closeButton = rootView.findViewById(R.id.imgClose);

        ImageView settingsButton = rootView.findViewById(R.id.settings);

        pronounButton = rootView.findViewById(R.id.pronoun);
        // The speech engine starts asynchronously; onInit enables the pronounce button once US
        // English is ready.
        tts = new TextToSpeech(this, this);

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        favButton = rootView.findViewById(R.id.fav);

        adView = rootView.findViewById(R.id.installAd);
        // Stays hidden until NativeAdListener fills it.
        adView.setVisibility(View.GONE);
        loadAd();

        detailsRecycler = rootView.findViewById(R.id.details_recycler);
        progressBar = rootView.findViewById(R.id.progressbar);
        wordDetailsLayout = rootView.findViewById(R.id.word_details);
        scrollView = rootView.findViewById(R.id.word_details_scroll);
        moreButton = rootView.findViewById(R.id.more);
        closeButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        pronounButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        // The overlay window is removed here; otherwise it would stay attached after the service
        // ends.
        if (rootView != null) windowManager.removeView(rootView);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (call != null) call.cancel();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        // The pronounce button is enabled only on this path, when the engine started and US
        // English has data; every other case only writes a log line.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {

                pronounButton.setEnabled(true);

            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Initializes Mobile Ads with the app id and requests one native ad, which NativeAdListener
     * receives. Devices added with addTestDevice get test ads.
     */
    public void loadAd() {

        MobileAds.initialize(this, getResources().getString(R.string.app_id));


        AdLoader.Builder builder = new AdLoader.Builder(this,
                getResources().getString(R.string.native_Advanced));
        AdLoader adLoader = builder.forUnifiedNativeAd(new NativeAdListener(this)).build();
        AdRequest.Builder builderAd = new AdRequest.Builder();
        builderAd.addTestDevice("11FA77CB3E2A4311399345457D88D27E");
        builderAd.addTestDevice("124E7635D5F468191ECC7BC664D08C23");
        adLoader.loadAd(builderAd.build());
    }

    /**
     * Speaks the normalized searchWord at normal rate; QUEUE_FLUSH drops anything still being
     * spoken.
     */
    private void speakWord() {
        tts.setSpeechRate(1F);
        tts.speak(searchWord, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs for every word sent by ClipboardMonitorService, reusing the views created in
        // onCreate.
        // intent is null when the system restarts the sticky service; no word is then shown.
        searchWord = intent != null ? intent.getStringExtra("WORD_SEARCH") : null;
        // A new database helper is opened and closed on each start.
        DictionaryDbHelper dictionaryDbHelper = new DictionaryDbHelper(getApplicationContext());
        dictionaryDbHelper.openDatabase();

        if (searchWord != null) {
            // Shakes the close button for 500 ms per shake after a 5-second delay, repeated up to
            // 1000 times.
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .repeat(1000)
                    .delay(5000)
                    .playOn(closeButton);
            // The title shows the word as copied and only the lookup key is normalized: "hELLO" is
            // shown as it is and looked up as "Hello".
            wordView.setText(searchWord);
            // Dictionary entries are stored capitalized
            searchWord = searchWord.substring(0, 1).toUpperCase()
                    + searchWord.substring(1).toLowerCase();
            wordEntry = dictionaryDbHelper.findWord(searchWord);
            // An unknown word stops the service, and onDestroy then removes the overlay.
            if (wordEntry != null) {
                meaningView.setText(wordEntry.getHindi());
                updateFavIcon(wordEntry.getId());
            } else {
                stopSelf();
            }
        }
        dictionaryDbHelper.close();

        return super.onStartCommand(intent, flags, startId);
    }

}
