package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.NetworkUtils;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.ThankYouActivity;
import com.beldaro.tamildictionaryoffline.adapters.ResultAdapter;
import com.beldaro.tamildictionaryoffline.adapters.WordListAdapter;
import com.beldaro.tamildictionaryoffline.api.ApiClient;
import com.beldaro.tamildictionaryoffline.api.TranslationResult;
import com.beldaro.tamildictionaryoffline.api.WordApi;
import com.beldaro.tamildictionaryoffline.api.WordDetails;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.fragments.FavoritesFragment;
import com.beldaro.tamildictionaryoffline.fragments.GameFragment;
import com.beldaro.tamildictionaryoffline.fragments.HistoryFragment;
import com.beldaro.tamildictionaryoffline.fragments.HomeFragment;
import com.beldaro.tamildictionaryoffline.model.DictionaryDbHelper;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.WordDatabase;
import com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Main screen: the search bar with its two language labels over the tabs Home, History,
 * Favourites and Games, the meaning and details of a word, online search, and the drawer menu.
 */
public class MainActivity extends BasePortraitActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    private static final int FIRST_LANGUAGE_REQUEST = 1, SECOND_LANGUAGE_REQUEST = 2, SPEECH_REQUEST = 3;

    /**
     * Counts the searches started from the search key and from the History and Favourites tabs.
     */
    public static int searchCount = 0;
    /**
     * Set once the thank-you screen has run, so it shows only once per process.
     */
    public static boolean thankYouShown = false;
    /**
     * True unless the labels read English to Tamil, the only direction searched without a pending
     * online search.
     */
    static boolean reverseMode = false;
    /**
     * Set by WordListCallback when the online search it handles has finished.
     */
    static boolean requestDone = false;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    FirebaseAnalytics analytics;
    Bundle eventBundle;
    WordDatabase dbHelper;
    private TextToSpeech tts;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private LinearLayout searchBarLayout;
    DrawerLayout drawerLayout;
    ViewPager viewPager;
    Dialog rateDialog;

    TextView firstLanguageView, secondLanguageView;
    ImageView swapButton, clearSearchButton, volumeIcon;
    private ImageView starIcon;
    private TextView sourceWordView;
    EditText searchInput;
    Button onlineSearchButton;
    LinearLayout wordOfDayLayout, meaningLayout, detailsLayout, resultLayout;
    ListView suggestionListView, resultListView;
    TextView meaningTextView, notFoundView, placeholderView;
    ProgressBar translationProgressView, searchProgressView, progressView;
    RecyclerView resultRecyclerView;
    Drawable starDrawable, starBorderDrawable, swapNotFoundDrawable;

    UnifiedNativeAdView nativeAdView, altNativeAdView;
    private InterstitialAd interstitialAd;
    Intent nextActivityIntent;

    /**
     * 500 English to Tamil, 501 Tamil to English (both offline), 200 any other pair (online only).
     */
    int searchMode = 500;
    /**
     * The searchMode an online search was sent in; 500 reports an unmatched word to the server.
     */
    int onlineSearchMode;
    /**
     * The searchMode of the words in the online result list; 500 means they are English.
     */
    int resultSearchMode;
    String sourceWord;
    private String englishWord;
    private ListModel currentWord;
    ArrayList<ListModel> allWords = new ArrayList<>();
    ArrayList<ListModel> suggestions = new ArrayList<>();
    WordListAdapter suggestionAdapter;
    ArrayList<String> wordList = new ArrayList<>();
    ArrayAdapter<String> resultAdapter;
    List<TranslationResult> translationResults, searchResults;
    List<WordDetails> wordDetailsList;
    Call<List<TranslationResult>> onlineSearchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        setThemeFromPreference();
        setContentView(R.layout.activity_main);
        eventBundle = new Bundle();
        analytics = FirebaseAnalytics.getInstance(this);
        dbHelper = new WordDatabase(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new NavigationItemListener(this));

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new HistoryFragment();
                    case 2:
                        return new FavoritesFragment();
                    default:
                        return new GameFragment();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }

            // Every page is built again on notifyDataSetChanged, so History and Favourites reread.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_tab_home));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_tab_history));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_tab_favourites));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_tab_games));
        // Swipes select the tab; TabThemeListener moves the pager and applies the tab's colours.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabThemeListener(this));

        searchBarLayout = findViewById(R.id.search_bar);
        firstLanguageView = findViewById(R.id.txtFrom);
        secondLanguageView = findViewById(R.id.txtTo);
        swapButton = findViewById(R.id.imgSwap);
        searchInput = findViewById(R.id.inputSearch);
        clearSearchButton = findViewById(R.id.searchBoxCancel);
        onlineSearchButton = findViewById(R.id.online_search);
        wordOfDayLayout = findViewById(R.id.word_of_day_layout);
        suggestionListView = findViewById(R.id.listViewSearch);
        meaningLayout = findViewById(R.id.meaning_layout);
        sourceWordView = findViewById(R.id.source_word);
        starIcon = findViewById(R.id.fav);
        volumeIcon = findViewById(R.id.pronoun);
        meaningTextView = findViewById(R.id.meaning);
        translationProgressView = findViewById(R.id.translation_progress);
        detailsLayout = findViewById(R.id.details_layout);
        searchProgressView = findViewById(R.id.progressbar);
        resultRecyclerView = findViewById(R.id.details_recycler);
        resultLayout = findViewById(R.id.result_layout);
        placeholderView = findViewById(R.id.result_placeholder);
        progressView = findViewById(R.id.result_progress);
        resultListView = findViewById(R.id.result_list);
        notFoundView = findViewById(R.id.notfound);
        nativeAdView = findViewById(R.id.main_native_ad);
        altNativeAdView = findViewById(R.id.alt_native_ad);

        starDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_star_purple_24dp, getTheme());
        starBorderDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_star_border_purple_24dp, getTheme());

        firstLanguageView.setOnClickListener(this);
        secondLanguageView.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        onlineSearchButton.setOnClickListener(this);
        starIcon.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        suggestionListView.setOnItemClickListener(new SuggestionClickListener(this));
        resultListView.setOnItemClickListener(new ResultClickListener(this));
        // The meaning panel lies over the other panels; its taps must not reach them.
        meaningLayout.setOnClickListener(new EmptyClickListener(this));
        updateSearchMode();

        tts = new TextToSpeech(this, this);
        // The word list loads off the main thread; suggestions grow as it fills.
        new Thread(new DataLoadRunnable(this)).start();
        loadAds();

        // Opened by the quick-translate panel's voice button: take speech for the panel.
        if (NetworkUtils.notificationTtf.equals(getIntent().getStringExtra("Notificationttf"))) {
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            speech.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.main_speech_prompt));
            try {
                startActivityForResult(speech, SPEECH_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getResources().getString(R.string.main_speech_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The ads never hold anything up: the native slots stay hidden until their binders fill them,
     * and the interstitial is shown only if it has already loaded.
     */
    private void loadAds() {
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdRequest.Builder request = new AdRequest.Builder();
        new AdLoader.Builder(this, getResources().getString(R.string.native_Advanced))
                .forUnifiedNativeAd(new MainActivityNativeAdBinder(this)).build().loadAd(request.build());
        new AdLoader.Builder(this, getResources().getString(R.string.native_Advanced))
                .forUnifiedNativeAd(new MainActivityAltNativeAdBinder(this)).build().loadAd(request.build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        interstitialAd.loadAd(request.build());
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtFrom:
                startActivityForResult(new Intent(this, SelectLangActivity.class), FIRST_LANGUAGE_REQUEST);
                break;
            case R.id.txtTo:
                startActivityForResult(new Intent(this, SelectLangActivity.class), SECOND_LANGUAGE_REQUEST);
                break;
            case R.id.imgSwap:
                // Blocked until EnableClickTimer ends, so a second tap cannot swap mid-animation.
                swapButton.setClickable(false);
                new EnableClickTimer(this, 800, 200).start();
                YoYo.with(Techniques.RotateIn).duration(400).playOn(swapButton);
                CharSequence first = firstLanguageView.getText();
                firstLanguageView.setText(secondLanguageView.getText());
                secondLanguageView.setText(first);
                updateSearchMode();
                searchInput.setText("");
                break;
            case R.id.searchBoxCancel:
                // SearchTextWatcher resets the views and brings the tabs back.
                searchInput.setText("");
                break;
            case R.id.online_search:
                searchOnline();
                break;
            case R.id.fav:
                FavoriteHistoryDbHelper favouriteDb = new FavoriteHistoryDbHelper(this);
                if (favouriteDb.isFavorite(currentWord.getId())) {
                    favouriteDb.removeFavorite(currentWord.getId());
                    starIcon.setImageDrawable(starBorderDrawable);
                } else {
                    favouriteDb.addFavorite(currentWord);
                    starIcon.setImageDrawable(starDrawable);
                }
                break;
            case R.id.pronoun:
                tts.speak(englishWord, TextToSpeech.QUEUE_FLUSH, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPEECH_REQUEST) {
            // The panel was closed to take speech; it opens again with the recognised text.
            Intent panel = new Intent(this, FloatingViewService.class);
            if (resultCode == RESULT_OK && data != null) {
                panel.putExtra("speechToText", data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
            }
            startService(panel);
            finish();
        } else if (resultCode == RESULT_OK && data != null) {
            (requestCode == FIRST_LANGUAGE_REQUEST ? firstLanguageView : secondLanguageView).setText(data.getStringExtra("Lang"));
            updateSearchMode();
            searchInput.setText("");
        }
    }

    /**
     * Reads the direction from the two labels.
     */
    private void updateSearchMode() {
        String first = firstLanguageView.getText().toString();
        String second = secondLanguageView.getText().toString();
        String english = getResources().getString(R.string.from);
        String tamil = getResources().getString(R.string.to);
        if (first.equals(english) && second.equals(tamil)) {
            searchMode = 500;
        } else if (first.equals(tamil) && second.equals(english)) {
            searchMode = 501;
        } else {
            searchMode = 200;
        }
        reverseMode = searchMode != 500;
    }

    /**
     * Loads every Dictionary row into allWords; runs on DataLoadRunnable's thread.
     */
    void loadData() {
        new DictionaryDbHelper(getApplicationContext()).addAllWords(allWords);
    }

    /**
     * Clears the previous query's lists and cancels its online search if it is still running.
     */
    void resetSearch() {
        if (onlineSearchTask != null && !requestDone) {
            onlineSearchTask.cancel();
        }
        suggestions.clear();
        wordList.clear();
        if (suggestionAdapter != null) {
            suggestionAdapter.notifyDataSetChanged();
        }
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the previous query's panels and shows the tabs again.
     */
    void resetResultViews() {
        meaningLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        notFoundView.setVisibility(View.GONE);
        // Back to the tabs after a search: their pages show what it added to history and favourites.
        if (wordOfDayLayout.getVisibility() != View.VISIBLE && searchInput.getText().toString().trim().isEmpty()) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        wordOfDayLayout.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Shows a dictionary row: position 0 reads English to Tamil, any other the reverse.
     */
    private void showWord(ListModel record) {
        hideKeyboard();
        currentWord = record;
        englishWord = record.getEnglish();
        suggestionListView.setVisibility(View.GONE);
        wordOfDayLayout.setVisibility(View.GONE);
        clearSearchButton.setVisibility(View.VISIBLE);
        if (record.getPosition() == 0) {
            sourceWordView.setText(record.getEnglish());
            meaningTextView.setText(record.getHindi());
        } else {
            sourceWordView.setText(record.getHindi());
            meaningTextView.setText(record.getEnglish());
        }
        starIcon.setImageDrawable(new FavoriteHistoryDbHelper(this).isFavorite(record.getId()) ? starDrawable : starBorderDrawable);
        starIcon.setVisibility(View.VISIBLE);
        meaningLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a suggestion as FloatingViewService.showWord does for the overlay: saved to history in
     * both directions; English to Tamil takes the cached meaning, or asks for a translation.
     */
    void openSuggestion(ListModel listModel) {
        listModel.setPosition(searchMode == 500 ? 0 : 1);
        showWord(listModel);
        new HistoryDbHelper(this).addHistory(listModel);
        eventBundle.putString(getResources().getString(R.string.event_parameter_word), listModel.getEnglish());
        if (searchMode == 500) {
            analytics.logEvent(getResources().getString(R.string.main_event_word_search_e_to_m), eventBundle);
            String cachedMeaning = dbHelper.getMeaning(listModel.getEnglish().toLowerCase());
            if (cachedMeaning != null) {
                meaningTextView.setText(cachedMeaning);
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                requestTranslation(listModel, listModel.getHindi());
            }
        } else {
            analytics.logEvent(getResources().getString(R.string.main_event_word_search_m_to_e), eventBundle);
        }
        showDetails(listModel.getEnglish(), suggestionListView);
    }

    /**
     * Opens a word tapped in the History or Favourites tab, as FloatingViewService.displayWord does.
     */
    public void searchWord(ListModel record, ListView listView) {
        showWord(record);
        if (record.getPosition() == 0) {
            String cachedMeaning = dbHelper.getMeaning(record.getEnglish().toLowerCase());
            if (cachedMeaning != null) {
                meaningTextView.setText(cachedMeaning);
            }
        }
        showDetails(record.getEnglish(), listView);
    }

    /**
     * TranslationCallback writes the meaning line, starting with source, and caches it under the
     * row's English.
     */
    private void requestTranslation(ListModel listModel, String source) {
        sourceWord = source;
        translationProgressView.setVisibility(View.VISIBLE);
        ApiClient.createWordApi().translateAk(firstLanguageView.getText().toString(),
                secondLanguageView.getText().toString(), listModel.getEnglish()).enqueue(new TranslationCallback(this, listModel));
    }

    /**
     * Asks the server for the details of a word not cached yet when online; otherwise shows the
     * cached details, even an empty list. The tapped list is enabled again either way.
     */
    private void showDetails(String word, ListView listView) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && !dbHelper.containsWord(word.toLowerCase())) {
            resultRecyclerView.setVisibility(View.GONE);
            searchProgressView.setVisibility(View.VISIBLE);
            ApiClient.createWordApi().searchWordDescription(word).enqueue(new SearchResultCallback(this, word));
        } else {
            ResultAdapter adapter = new ResultAdapter(this, dbHelper.getWordDetails(word.toLowerCase()), word);
            adapter.setSelectionMode(1);
            adapter.toggleGroup(0, false);
            resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            resultRecyclerView.setAdapter(adapter);
            resultRecyclerView.setVisibility(View.VISIBLE);
        }
        listView.setEnabled(true);
    }

    /**
     * Searches the server for the typed text between the two labels; WordListCallback lists the
     * words found or shows notFoundView.
     */
    void searchOnline() {
        String word = searchInput.getText().toString().trim();
        hideKeyboard();
        resetSearch();
        resetResultViews();
        wordOfDayLayout.setVisibility(View.GONE);
        suggestionListView.setVisibility(View.GONE);
        onlineSearchButton.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        onlineSearchMode = searchMode;
        resultSearchMode = searchMode;
        requestDone = false;
        WordApi wordApi = ApiClient.createWordApi();
        // STATUS 1 asks for every word that starts with the text.
        onlineSearchTask = wordApi.translateEtoM(firstLanguageView.getText().toString(),
                secondLanguageView.getText().toString(), word, 1);
        onlineSearchTask.enqueue(new WordListCallback(this, wordApi, word));
    }

    /**
     * Shows a word from the online results with its translation; English words also get their
     * details.
     */
    void openResult(String word, int tag) {
        hideKeyboard();
        englishWord = word;
        resultLayout.setVisibility(View.GONE);
        sourceWordView.setText(word);
        meaningTextView.setText("");
        starIcon.setVisibility(View.GONE);
        meaningLayout.setVisibility(View.VISIBLE);
        ListModel record = new ListModel();
        record.setEnglish(word);
        requestTranslation(record, word);
        detailsLayout.setVisibility(tag == 500 ? View.VISIBLE : View.GONE);
        if (tag == 500) {
            showDetails(word, resultListView);
        }
    }

    /**
     * Recolours the toolbar, tabs, status bar and search bar for the selected tab.
     */
    void setThemeColors(int primary, int primaryDark, Drawable swapNotFound, int light) {
        toolbar.setBackgroundColor(primary);
        tabLayout.setBackgroundColor(primary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(primaryDark);
        }
        searchBarLayout.setBackgroundColor(light);
        swapButton.setImageDrawable(swapNotFound);
    }

    /**
     * The rate dialog of the drawer, as HomeFragment shows it: more than 3 stars opens the store
     * page, fewer the feedback screen.
     */
    void rateApp() {
        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.dialog_rate_us);
        rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ratingStatusLayout = rateDialog.findViewById(R.id.rate_status);
        RatingBar ratingBar = rateDialog.findViewById(R.id.ratingbar);
        Button positiveButton = rateDialog.findViewById(R.id.positiveButton);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, ratingStatusLayout, positiveButton,
                (TextView) rateDialog.findViewById(R.id.ratingDescription), (TextView) rateDialog.findViewById(R.id.ratingStatus)));
        positiveButton.setOnClickListener(new RateUsClickListener(this, ratingBar));
        rateDialog.findViewById(R.id.negativeButton).setOnClickListener(new DismissClickListener(this));
        rateDialog.show();
    }

    /**
     * Shares the store link with the same message as HomeFragment.
     */
    void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Try this app");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareappone) + " " + getResources().getString(R.string.to) + " "
                + getResources().getString(R.string.shareapptwo) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public String getWordOfDay() {
        return getIntent().getStringExtra("MeanEnglish");
    }

    public String getWordOfDayMeaning() {
        return getIntent().getStringExtra("MeanHindi");
    }

    /**
     * Back closes an open drawer; otherwise it asks whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.main_exit_message));
        builder.setPositiveButton(getResources().getString(R.string.yes), new MainExitDialogListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new MainNoopDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new MainDialogShowListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens the thank-you screen once per run, after the interstitial if one has loaded.
     */
    void onExitConfirmed() {
        if (thankYouShown) {
            return;
        }
        nextActivityIntent = new Intent(this, ThankYouActivity.class);
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdLaunchListener(this));
            interstitialAd.show();
        } else {
            startActivity(nextActivityIntent);
        }
    }
}
