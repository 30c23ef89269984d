/*
 * Runs a dictionary lookup panel as an overlay window drawn over other apps. onCreate inflates the
 * layout, adds it to the WindowManager, wires the listeners and starts a background data load.
 * Choosing a word through showWord or displayWord hides the keyboard and lists, fills the source
 * and meaning text, and then either fetches word details over the network or reads them from the
 * local WordDatabase. TranslationCallback and WordDetailsCallback handle the network replies and
 * write straight into this service's package-visible fields, such as translations, hindiWord,
 * meaningText, wordDetailsList, progress_bar and detailsRecycler. searchMode picks the direction
 * of each lookup, and a touch outside the panel stops the service, whose onDestroy removes the
 * window and shuts down text to speech.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.NetworkUtils;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.adapters.HistoryAdapter;
import com.beldaro.tamildictionaryoffline.adapters.ResultAdapter;
import com.beldaro.tamildictionaryoffline.adapters.WordListAdapter;
import com.beldaro.tamildictionaryoffline.model.DictionaryDbHelper;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.WordDatabase;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.api.ApiClient;
import com.beldaro.tamildictionaryoffline.api.TranslationResult;
import com.beldaro.tamildictionaryoffline.api.WordApi;
import com.beldaro.tamildictionaryoffline.api.WordDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FloatingViewService extends Service
        implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Static, so code elsewhere in the package reads it through getToLanguage. onCreate copies it
     * from toText's text.
     */
    private static String toLanguage;
    // for media
    private TextToSpeech tts;
    /**
     * Played on pronounButton each time it is clicked, just before the word is spoken.
     */
    private Animation blinkAnimation;

    /**
     * English form of the word on screen. It is spoken by speakOut, saved with history and
     * favourites, and used as the query by searchTranslation.
     */
    private String englishWord;
    /**
     * 500 takes the English-first branch in showWord and 502 is set by displayWord. The starting
     * value 0 sends showWord down the native-first branch.
     */
    int searchMode = 0;
    /**
     * Native form of the word on screen. TranslationCallback puts it first in the built meaning
     * and skips translations equal to it.
     */
    String hindiWord;
    /**
     * Filled by TranslationCallback for one reply and set back to null when that reply has been
     * handled.
     */
    List<TranslationResult> translations;
    // for recyclerview
    RecyclerView detailsRecycler;
    WordListAdapter adapter;
    TextView fromText;
    /**
     * Set only by displayWord. In mode 502 its position is the flag stored with a favourite.
     */
    private ListModel currentWord;
    FirebaseAnalytics analytics;
    /**
     * One Bundle is reused for every analytics event and nothing is removed from it. The
     * quick_translate key put in onCreate therefore rides along with every later word-search
     * event.
     */
    Bundle bundle;
    // views
    TextView toText;
    ListView searchListView, historyListView;
    LinearLayout historyLayout;
    ImageView searchBoxCancel;
    /**
     * loadAllWords hands this list to DictionaryDbHelper.addAllWords.
     */
    ArrayList<ListModel> allWords = new ArrayList<>();
    ArrayList<ListModel> suggestions = new ArrayList<>();
    EditText searchInput;
    /**
     * Replaced with a fresh list from getHistory each time the search box is clicked.
     */
    ArrayList<ListModel> historyList = new ArrayList<>();
    UnifiedNativeAdView adView;
    WordDatabase dictionaryDb;
    private ImageView favButton, pronounButton;
    private TextView sourceText;
    TextView meaningText;
    private NestedScrollView wordDetails_scroll;
    ProgressBar progress_bar;
    List<WordDetails> wordDetailsList;
    private View mFloatingView;

    private LinearLayout word_details;

    /**
     * Id of the word on screen; it keys the favourite lookup and toggle and the history row.
     */
    private int currentId;
    private WindowManager mWindowManager;
    /**
     * Assigned only by requestTranslation. showWord uses it right after searchTranslation, which
     * issues a request only when the shown word has text and the network is up.
     */
    private retrofit2.Call<List<TranslationResult>> call;

    /**
     * Shows a filled star when the id is already a stored favourite and an outlined star
     * otherwise. After that, toggleFav keeps the icon in step.
     */
    private void updateFavoriteIcon(int id) {
        FavoriteHistoryDbHelper dbHelper = new FavoriteHistoryDbHelper(FloatingViewService.this);
        boolean toggle = dbHelper.isFavorite(id);
        if (toggle) {
            favButton.setImageResource(R.drawable.ic_star_purple_24dp);
        } else {
            favButton.setImageResource(R.drawable.ic_star_border_purple_24dp);
        }
    }


    /**
     * The flag is stored as the record's position: 0 when the word was shown English-first (mode
     * 500) and 1 otherwise. getHistory reads it back from the Flag column.
     */
    private void saveToHistory(int id, int flag) {
        HistoryDbHelper dbHelper = new HistoryDbHelper(FloatingViewService.this);
        ListModel l = new ListModel();
        l.setId(id);
        l.setEnglish(englishWord);
        l.setHindi(hindiWord);
        l.setPosition(flag);
        dbHelper.addHistory(l);


    }

    /**
     * Meant for typed searches: it records history and logs an analytics event per direction. In
     * mode 500, a meaning cached in WordDatabase replaces the bundled hindiWord. If there is no
     * cached meaning and the network is up, a translation request goes out, and
     * TranslationCallback later overwrites meaningText and caches the result.
     */
    void showWord(ListModel listModel) {
        InputMethodManager imm = (InputMethodManager) FloatingViewService.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        currentId = listModel.getId();
        englishWord = listModel.getEnglish();
        hindiWord = listModel.getHindi();
        searchListView.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        updateFavoriteIcon(currentId);
        // 500: English to native search mode
        if (searchMode == 500) {
            bundle.putString(getResources().getString(R.string.event_parameter_word), listModel.getEnglish());
            analytics.logEvent(getResources().getString(R.string.event_word_search_e_to_m_out), bundle);
            sourceText.setText(englishWord);
            meaningText.setText(hindiWord);
            saveToHistory(currentId, 0);
            // The lookup key is lowercased, so shown word "Apple" is looked up as "apple". A null
            // result means no meaning has been cached yet.
            if (dictionaryDb.getMeaning(listModel.getEnglish().toLowerCase()) == null) {
                if (NetworkUtils.isNetworkAvailable(FloatingViewService.this)) {

                    // searchTranslation assigns the call field through requestTranslation, and the
                    // next line enqueues that call.
                    searchTranslation();
                    call.enqueue(new TranslationCallback(FloatingViewService.this, listModel));
                }
            } else {
                // Same lookup as the condition above, repeated to get the value.
                String tr = dictionaryDb.getMeaning(listModel.getEnglish().toLowerCase());
                if (tr != null) meaningText.setText(tr);
            }
        } else {
            bundle.putString(getResources().getString(R.string.event_parameter_word), listModel.getEnglish());
            analytics.logEvent(getResources().getString(R.string.event_word_search_m_to_e_out), bundle);
            sourceText.setText(hindiWord);
            meaningText.setText(englishWord);
            saveToHistory(currentId, 1);
        }
        wordDetails_scroll.setVisibility(View.VISIBLE);
        word_details.setVisibility(View.VISIBLE);
        // Disabled while details load; fetchWordDetails and showStoredWordDetails enable it again.
        searchListView.setEnabled(false);
        // The network is used only for words WordDatabase does not already hold. After
        // WordDetailsCallback stores a word under its lowercased form, later views read it
        // locally.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && !dictionaryDb.containsWord(listModel.getEnglish().toLowerCase())) {
            fetchWordDetails(listModel.getEnglish(), searchListView);
        } else {
            // Cleared so details from an earlier word are not kept in the field.
            wordDetailsList = null;
            showStoredWordDetails(listModel.getEnglish(), searchListView);
        }

    }

    /**
     * The local list shadows the wordDetailsList field, so this method leaves the field as the
     * caller set it.
     */
    private void showStoredWordDetails(String word, ListView searchListView) {
        // Builds a ResultAdapter from the details stored under the lowercased word. It uses the
        // same setSelectionMode(1) and toggleGroup(0, false) setup that WordDetailsCallback
        // applies to fetched details.
        InputMethodManager imm = (InputMethodManager) FloatingViewService.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        List<WordDetails> wordDetailsList = dictionaryDb.getWordDetails(word.toLowerCase());
        // An empty list still gets an adapter and the recycler is still shown, so the previous
        // word's rows are replaced either way.
        if (!wordDetailsList.isEmpty()) {
            ResultAdapter resultAdapter = new ResultAdapter(FloatingViewService.this, wordDetailsList, word);
            resultAdapter.setSelectionMode(1);
            resultAdapter.toggleGroup(0, false);
            detailsRecycler.setLayoutManager(new LinearLayoutManager(FloatingViewService.this));
            detailsRecycler.setAdapter(resultAdapter);
            detailsRecycler.setVisibility(View.VISIBLE);
        } else {
            ResultAdapter resultAdapter = new ResultAdapter(FloatingViewService.this, wordDetailsList, word);
            resultAdapter.setSelectionMode(1);
            resultAdapter.toggleGroup(0, false);
            detailsRecycler.setLayoutManager(new LinearLayoutManager(FloatingViewService.this));
            detailsRecycler.setAdapter(resultAdapter);
            detailsRecycler.setVisibility(View.VISIBLE);
        }
        searchListView.setEnabled(true);
    }

    /**
     * The service is only started, never bound, so onBind returns null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The theme must be set before the layout is inflated below, because inflation reads it. A
        // stored value other than the four listed keeps the service's existing theme.
        String prefColor = PreferenceManager.getDefaultSharedPreferences(this).getString("theme_color", "purple");
        switch (prefColor) {
            case "purple":
                setTheme(R.style.AppTheme);
                break;
            case "orange":
                setTheme(R.style.MaterialAnimations_Orange);
                break;
            case "pink":
                setTheme(R.style.MaterialAnimations_Pink);
                break;

            case "blue":
                setTheme(R.style.MaterialAnimations_Blue);
                break;
        }
        KeyBackFrameLayout keyback = new KeyBackFrameLayout(this, this);


        // When a root is given, inflate attaches the layout to it and returns that root.
        // mFloatingView is therefore the KeyBackFrameLayout, and that is the view added to the
        // window.
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, keyback);
        bundle = new Bundle();

        analytics = FirebaseAnalytics.getInstance(this);
        // Logged once each time the service is created.
        bundle.putString(getResources().getString(R.string.event_parameter_quick_translate), "quick_translate");
        analytics.logEvent(getResources().getString(R.string.event_quick_translate), bundle);


        // DataLoadRunnable runs on its own thread while the rest of onCreate continues on the main
        // thread.
        startWorker();
        final WindowManager.LayoutParams params;
        // From Android O, overlays need TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
        // The window stays focusable, so the search box can take keyboard input; touches outside
        // it go to the app below and reach onTouch as ACTION_OUTSIDE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The width is MATCH_PARENT and the height WRAP_CONTENT, so the panel spans the screen
            // and is only as tall as its content.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
        }

        //Specify the view position
        params.gravity = Gravity.TOP | Gravity.LEFT;        //Initially view will be added to top-left corner

        // With TOP|LEFT gravity and a zero offset, the panel sits at the very top of the screen.
        params.x = 0;
        params.y = 0;
        //Add the view to the window
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // From Android M on, adding an overlay window needs the draw-over-other-apps permission,
        // and addView throws without it.
        mWindowManager.addView(mFloatingView, params);

        fromText = mFloatingView.findViewById(R.id.txtFrom);
        toText = mFloatingView.findViewById(R.id.txtTo);
        // Read once here, so later changes to toText's text do not reach toLanguage.
        toLanguage = toText.getText().toString();
        ImageView closeButton = mFloatingView.findViewById(R.id.imgClose);
        ImageView swapButton = mFloatingView.findViewById(R.id.imgSwap);
        ImageView voice_image_button = mFloatingView.findViewById(R.id.imgVoice);
        ImageView imageSearch = mFloatingView.findViewById(R.id.imgSearch);
        searchListView = mFloatingView.findViewById(R.id.listViewSearch);
/*
Native ad start*/
        searchInput = mFloatingView.findViewById(R.id.inputSearch);
        adView = mFloatingView.findViewById(R.id.installAdondetails);
        // The ad view stays hidden here. loadNativeAd starts the request, and
        // NativeAdLoadedListener receives the result.
        adView.setVisibility(View.GONE);
        loadNativeAd();
/*Native ad end*/
        detailsRecycler = mFloatingView.findViewById(R.id.details_recycler);
        // initializing tts engine
        tts = new TextToSpeech(FloatingViewService.this, FloatingViewService.this);
/*media ui*/

        pronounButton = mFloatingView.findViewById(R.id.pronoun);
        /*blink animation*/
        blinkAnimation = AnimationUtils.loadAnimation(FloatingViewService.this, R.anim.blink);
/*blink animation end*/

        sourceText = mFloatingView.findViewById(R.id.hi);


        meaningText = mFloatingView.findViewById(R.id.meaning);
        favButton = mFloatingView.findViewById(R.id.fav);

        progress_bar = mFloatingView.findViewById(R.id.progressbar);

        word_details = mFloatingView.findViewById(R.id.word_details);
        wordDetails_scroll = mFloatingView.findViewById(R.id.word_details_scroll);

        // The local store consulted for cached meanings and for word details before the network is
        // used.
        dictionaryDb = new WordDatabase(FloatingViewService.this);
        /*media ui end*/


        /*History list start*/
        historyListView = mFloatingView.findViewById(R.id.history);
        historyLayout = mFloatingView.findViewById(R.id.historyUi);
  /*History list end*/
        searchBoxCancel = mFloatingView.findViewById(R.id.searchBoxCancel);
        // Starts hidden, and the search box click handler does not show it.
        searchBoxCancel.setVisibility(View.GONE);
        favButton.setOnClickListener(FloatingViewService.this);
        pronounButton.setOnClickListener(FloatingViewService.this);
        searchInput.addTextChangedListener(new SearchTextWatcher(FloatingViewService.this));
        historyLayout.setVisibility(View.GONE);
        searchListView.setVisibility(View.GONE);
        searchListView.setOnItemClickListener(new WordItemClickListener(FloatingViewService.this));
        historyListView.setEnabled(true);
        historyListView.setOnItemClickListener(new HistoryItemClickListener(FloatingViewService.this));
        closeButton.setOnClickListener(new CloseClickListener(FloatingViewService.this));
        swapButton.setOnClickListener(new SwapClickListener(FloatingViewService.this, swapButton));
        voice_image_button.setOnClickListener(new OpenAppClickListener(FloatingViewService.this));
        imageSearch.setOnClickListener(new FirstItemClickListener(FloatingViewService.this));
        searchBoxCancel.setOnClickListener(FloatingViewService.this);
        searchInput.setOnClickListener(FloatingViewService.this);

        // The root receives ACTION_OUTSIDE events because of FLAG_WATCH_OUTSIDE_TOUCH, and onTouch
        // uses them to close the panel.
        mFloatingView.setOnTouchListener(FloatingViewService.this);

    }

    /**
     * Removes the overlay window and releases the text-to-speech engine, in that order, before the
     * base class finishes.
     */
    @Override
    public void onDestroy() {
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();

    }

    /**
     * Called by the engine once it has started. pronounButton is enabled only when US English can
     * be spoken; otherwise it keeps the state set by the layout.
     */
    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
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
     * Carries recognised speech into the search box. The intent can be null when the system
     * restarts the service, so it is checked first.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String spokenText = intent != null ? intent.getStringExtra("speechToText") : null;
        if (spokenText != null) {
            // Capitalises the first letter and lowercases the rest, so "hELLO wORLD" becomes
            // "Hello world".
            spokenText = spokenText.substring(0, 1).toUpperCase() + spokenText.substring(1).toLowerCase();
            searchInput.setText(spokenText);
            searchInput.setSelection(spokenText.length());
            // The spoken word is looked up and shown directly only in mode 500. findWord gets the
            // same capitalised form again.
            if (searchMode == 500) {
                DictionaryDbHelper dictionaryDbHelper = new DictionaryDbHelper(FloatingViewService.this);
                ListModel listModel = dictionaryDbHelper.findWord(spokenText.substring(0, 1).toUpperCase() + spokenText.substring(1).toLowerCase());
                if (listModel != null) {
                    showWord(listModel);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the suggestion list, history, details recycler and details panel, then empties
            // the search box.
            case R.id.searchBoxCancel:
                searchListView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                detailsRecycler.setVisibility(View.GONE);
                wordDetails_scroll.setVisibility(View.GONE);
                searchInput.setText("");
                break;
            case R.id.inputSearch:
                // History is read from the database again on every click, so newly saved entries
                // appear.
                historyList.clear();
                historyList = getHistory();
                if (historyList.isEmpty()) {
                    historyLayout.setVisibility(View.GONE);
                } else {
                    HistoryAdapter historyAdapter = new HistoryAdapter(FloatingViewService.this, historyList);
                    historyListView.setAdapter(historyAdapter);
                    historyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pronoun:
                pronounButton.startAnimation(blinkAnimation);
                speakOut();
                break;
            case R.id.fav:
                // A favourite can be toggled only while details are on screen. Mode 502 stores the
                // record's own position, 500 stores 0, 501 stores 1, and any other mode does
                // nothing.
                if (wordDetails_scroll.getVisibility() == View.VISIBLE) {
                    if (searchMode == 502) {
                        toggleFav(currentId, currentWord.getPosition());
                    } else if (searchMode == 500) {
                        toggleFav(currentId, 0);
                    } else if (searchMode == 501) {
                        toggleFav(currentId, 1);
                    }
                }

                break;
        }
    }

    /**
     * Uses the stored favourite state to decide the action. A favourite is removed; otherwise the
     * current English and native pair is added under id with the given position. The icon and
     * toast follow the action taken.
     */
    private void toggleFav(int id, int position) {
        FavoriteHistoryDbHelper dbHelper = new FavoriteHistoryDbHelper(FloatingViewService.this);
        ListModel listModel = new ListModel();
        boolean toggle = dbHelper.isFavorite(id);
        if (toggle) {
            dbHelper.removeFavorite(id);
            favButton.setImageResource(R.drawable.ic_star_border_purple_24dp);
            Toast.makeText(FloatingViewService.this, "Word removed as favourite ", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(FloatingViewService.this, "Word saved as favourite ", Toast.LENGTH_SHORT).show();
            favButton.setImageResource(R.drawable.ic_star_purple_24dp);
            listModel.setId(id);
            listModel.setPosition(position);
            listModel.setEnglish(englishWord);
            listModel.setHindi(hindiWord);
            dbHelper.addFavorite(listModel);

        }

    }

    /**
     * An outside touch stops the service, and onDestroy then removes the window. Every touch
     * returns true, so the root consumes it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                stopSelf();

                return true;

        }
        return true;
    }

    /**
     * Hides the details and shows the spinner; WordDetailsCallback hides the spinner on both success
     * and failure. The local call shadows the field.
     */
    private void fetchWordDetails(String word, ListView searchListView) {
        // The list is enabled again right after the request is queued, not when the reply arrives.
        wordDetailsList = null;
        WordApi wordApi = ApiClient.createWordApi();
        detailsRecycler.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        retrofit2.Call<List<WordDetails>> call = wordApi.searchWordDescription(word);
        call.enqueue(new WordDetailsCallback(FloatingViewService.this, word));
        searchListView.setEnabled(true);
    }

    /**
     * Asks for the shown English word, trimmed, not the typed prefix. With a blank word or no
     * network no request is made, and the call field keeps its previous value.
     */
    private void searchTranslation() {
        // Leading and trailing spaces are dropped, so "  run " is sent as "run". A word of only
        // spaces sends nothing.
        String query = englishWord.trim();
        if (query.length() >= 1 && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The language pair comes from the text currently shown in the two header labels.
            requestTranslation(fromText.getText().toString(), toText.getText().toString(), query);
        }
    }

    /**
     * An exception while creating or starting the thread is printed and otherwise ignored, so
     * onCreate carries on.
     */
    private void startWorker() {

        try {
            new Thread(new DataLoadRunnable(FloatingViewService.this)).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A rate of 1 is normal speed, and QUEUE_FLUSH cuts off anything still being spoken.
     */
    private void speakOut() {
        tts.setSpeechRate(1);
        tts.speak(englishWord, TextToSpeech.QUEUE_FLUSH, null);
    }



    /**
     * Forces mode 502 and keeps the record for later favourite toggles. Position 0 shows it
     * English-first, using a cached meaning when there is one and hindiWord otherwise. Any other
     * position shows it native-first. Unlike showWord, it saves no history, logs no event and
     * requests no translation.
     */
    public void displayWord(ListModel wordRecord, ListView listView) {
        InputMethodManager imm = (InputMethodManager) FloatingViewService.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        currentWord = wordRecord;
        searchMode = 502;
        currentId = wordRecord.getId();
        englishWord = wordRecord.getEnglish();
        hindiWord = wordRecord.getHindi();
        historyLayout.setVisibility(View.GONE);
        updateFavoriteIcon(currentId);
        if (wordRecord.getPosition() == 0) {
            sourceText.setText(englishWord);
            String meaning = dictionaryDb.getMeaning(wordRecord.getEnglish().toLowerCase());
            if (meaning != null)
                meaningText.setText(meaning);
            else meaningText.setText(hindiWord);

        } else {
            sourceText.setText(hindiWord);
            meaningText.setText(englishWord);
        }
        wordDetails_scroll.setVisibility(View.VISIBLE);
        word_details.setVisibility(View.VISIBLE);
        listView.setEnabled(false);

        if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && !dictionaryDb.containsWord(wordRecord.getEnglish().toLowerCase()))
            fetchWordDetails(wordRecord.getEnglish(), listView);
        else {
            wordDetailsList = null;
            showStoredWordDetails(wordRecord.getEnglish(), listView);
        }


    }


    /**
     * Only creates the call and stores it in the field; the caller has to enqueue it.
     */
    public void requestTranslation(String fromlang, String tolang, String word) {
        WordApi wordApi = ApiClient.createWordApi();
        call = wordApi.translateAk(fromlang, tolang, word);
    }


    /**
     * Opens and closes its own helper and reads every history row into a new list. The SubId
     * column becomes the id and Flag becomes the position. An empty table gives an empty list.
     */
    public ArrayList<ListModel> getHistory() {
        ArrayList<ListModel> list = new ArrayList<ListModel>();
        HistoryDbHelper dbHelper = new HistoryDbHelper(FloatingViewService.this);
        dbHelper.openDatabase();
        Cursor cursorHistory = dbHelper.getAllHistory();
        if (cursorHistory.moveToFirst()) {
            do {
                ListModel data = new ListModel();
                data.setEnglish(cursorHistory.getString(cursorHistory.getColumnIndex("English")));
                data.setHindi(cursorHistory.getString(cursorHistory.getColumnIndex("Hindi")));
                data.setId(cursorHistory.getInt(cursorHistory.getColumnIndex("SubId")));
                data.setPosition(cursorHistory.getInt(cursorHistory.getColumnIndex("Flag")));

                list.add(data);
            } while (cursorHistory.moveToNext());
        }
        cursorHistory.close();
        dbHelper.close();
        return list;
    }

    /**
     * Fills allWords through DictionaryDbHelper.
     */
    public void loadAllWords() {
        new DictionaryDbHelper(getApplicationContext()).addAllWords(allWords);


    }

    /**
     * Returns the value captured in onCreate, or null before any service instance has been
     * created.
     */
    static String getToLanguage() {
        return toLanguage;
    }

    /**
     * Initialises the Mobile Ads SDK and builds a native-ad loader whose listener receives the
     * unified native ad. Devices added with addTestDevice are served test ads instead of live
     * ones.
     */
    public void loadNativeAd() {
        com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.app_id));

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.native_Advanced));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(FloatingViewService.this));
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        requestBuilder.addTestDevice("316BAF371CAE63FFB3A0BA734FC6293B");
        requestBuilder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");

        requestBuilder.addTestDevice("06D80B38F273045EAAAE48110AD3465D");

        adLoader.loadAd(requestBuilder.build());
    }


}
