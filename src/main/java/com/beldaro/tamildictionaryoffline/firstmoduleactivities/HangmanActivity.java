/*
 * Runs a hangman round over a random quiz word. startRound pulls a word from WordOfDayDbHelper,
 * shows part of its meaning as a hint and builds one letter cell per character. letterPressed
 * receives the tapped alphabet cell and either reveals matching cells or draws the next body part.
 * The counters wrongGuesses, correctGuesses and letterCount, reset by each startRound, decide
 * between the success panel and the failed panel, whose next buttons are handed listener classes
 * given this activity. onCreate must look up every view and open the word source before its
 * closing startRound call, and a static round counter paces interstitial ads.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.adapters.AlphabetAdapter;
import com.beldaro.tamildictionaryoffline.model.DictionaryDbHelper;
import com.beldaro.tamildictionaryoffline.model.WordOfDayDbHelper;

public class HangmanActivity extends BasePortraitActivity {

    /**
     * Index of the next body part to reveal. It is reset to 1 each round because startRound never
     * hides the head at index 0, and reaching maxChances ends the round as lost.
     */
    int wrongGuesses;
    UnifiedNativeAdView nativeAdView;
    TextView wrongAnswerView;
    LinearLayout failedLayout;
    LinearLayout successLayout;
    TextView chancesView;
    Button failNextButton;
    /**
     * Upper-cased English form of the quiz word; letterPressed compares each pressed character
     * against it exactly, so only upper-case letters can match.
     */
    String answer;
    private Button showAnswerButton;
    private Button successNextButton;
    private LinearLayout wordLayout;
    /**
     * Counts revealed positions, not distinct letters: a letter occurring twice adds 2, and the
     * round is won when this equals letterCount.
     */
    private int correctGuesses;
    private AlphabetAdapter letterAdapter;
    /**
     * Sizes bodyParts and bounds wrongGuesses; with 6, the shown chances fall 6, 5, … 1 and the
     * sixth wrong letter loses.
     */
    private int maxChances = 6;
    private TextView hintView;
    private RelativeLayout hangmanLayout;
    private int letterCount;
    /**
     * Six figure images in reveal order (head, body, two arms, two legs), filled in onCreate.
     */
    private ImageView[] bodyParts;
    /**
     * One cell per answer character, rebuilt each round; index k shows answer.charAt(k).
     */
    private TextView[] letterViews;
    /**
     * Created with the activity as context; its ad unit id is set in onCreate before the first
     * loadAd call.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(this);
    private SQLiteDatabase database;
    private WordOfDayDbHelper wordProvider;
    /**
     * Static, so the round count is shared by every instance of this activity in the process and
     * keeps counting when the screen is closed and reopened.
     */
    private static int gamesPlayed = 0;
    GridView lettersGrid;

    // Every tenth round shows the interstitial; otherwise it is loaded if not ready yet.
    final void loadAdBetweenRounds(){
        // This is an equality test: startRound adds 1 per round and this branch resets the count
        // to 0, so the ad comes up when this runs right after the tenth round.
        if(gamesPlayed == 10) {
            showInterstitialAd();
            gamesPlayed = 0;
        } else {
            // Requests an ad only when none is ready, so an ad fetched earlier is kept for the
            // tenth round.
            if (!interstitialAd.isLoaded()) {
                AdRequest.Builder adbuilder = new AdRequest.Builder();
                adbuilder.addTestDevice("316BAF371CAE63FFB3A0BA734FC6293B");
                adbuilder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
                adbuilder.addTestDevice("06D80B38F273045EAAAE48110AD3465D");
                AdRequest adRequest = adbuilder.build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    public void showInterstitialAd() {
        // Does nothing when no ad has finished loading, and the caller resets its counter either
        // way.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Requires an active network that is connected-or-connecting, available and connected, so
        // a network that is only connecting fails the last check.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    final void startRound() {
        // Slides the figure in from the right over 800 ms at the start of each round.
        YoYo.with(Techniques.BounceInRight)
                .duration(800)
                .playOn(hangmanLayout);

        gamesPlayed++;

        showAnswerButton.setVisibility(View.VISIBLE);

        // Each round draws a new random quiz word, and the answer and cells below are replaced.
        com.beldaro.tamildictionaryoffline.data.Word quizData = wordProvider.getRandomQuiz();

        // Shows the full six chances that are left before the first wrong guess.
        chancesView.setText("6");

        // Only the text before the first comma of the meaning becomes the hint. For example, the
        // meaning "x, y" gives the hint label followed by "x", and a meaning with no comma is used
        // whole.
        hintView.setText(getResources().getString(R.string.hint_hangman).concat(quizData.getMeaning().split(",")[0]));
        answer = quizData.getEnglish().toUpperCase();

        letterViews = new TextView[answer.length()];
        // Clears the previous round's cells so the row holds only the new word.
        wordLayout.removeAllViews();

        for (int d = 0; d < answer.length(); d++) {
            letterViews[d] = new TextView(this);
            letterViews[d].setText("" + answer.charAt(d));
        }

        for (int a = 0; a < answer.length(); a++) {
            letterViews[a] = new TextView(this);
            letterViews[a].setText("" + answer.charAt(a));
            letterViews[a].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterViews[a].setGravity(Gravity.CENTER);
            // Cells start light grey, and letterPressed turns a cell black when its letter is
            // guessed.
            letterViews[a].setTextColor(getResources().getColor(R.color.light_grey_two));
            letterViews[a].setBackgroundResource(R.drawable.letter_bg);
            wordLayout.addView(letterViews[a]);
        }

        // Setting a new adapter makes the grid rebuild its letter cells for the new round.
        letterAdapter = new AlphabetAdapter(this);
        lettersGrid.setAdapter(letterAdapter);

        // Starts at 1 so that it points at bodyParts[1]; the head stays shown between rounds.
        wrongGuesses = 1;
        letterCount = answer.length();
        correctGuesses = 0;

        // Hides body parts 1 to 5 only; index 0 is left as it is.
        for (int u = 1; u < maxChances; u++) {
            bodyParts[u].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a yes/no quit prompt whose yes, no and on-show callbacks are separate listener
     * classes, each given this activity; the on-show listener also receives the dialog.
     */
    final void showQuitDialog() {
        AlertDialog mQuitDialog;
        AlertDialog.Builder mQuitAlert = new AlertDialog.Builder(this);
        mQuitAlert.setMessage(getResources().getString(R.string.hangman_quit));
        mQuitAlert.setPositiveButton(getResources().getString(R.string.yes), new HangmanExitDialogListener(this));
        mQuitAlert.setNegativeButton(getResources().getString(R.string.no), new HangmanNoopDialogListener(this));
        mQuitDialog = mQuitAlert.create();
        mQuitDialog.setOnShowListener(new HangmanDialogShowListener(this, mQuitDialog));
        mQuitDialog.show();
    }

    /**
     * The tapped cell's first character is the guessed letter. The cell is disabled and restyled
     * before matching, so the same letter cannot be pressed and counted twice.
     */
    public void letterPressed(View view) {
        TextView letterTextView = (TextView) view;
        char letterChar = letterTextView.getText().toString().charAt(0);
        view.setEnabled(false);
        view.setBackgroundResource(R.drawable.letter_down);
        letterTextView.setTextColor(getResources().getColor(R.color.button_text));

        boolean matchingLetter = false;
        // Checks every position, so repeated letters are all revealed and counted.
        for (int k = 0; k < answer.length(); k++) {
            if (answer.charAt(k) == letterChar) {
                matchingLetter = true;
                correctGuesses++;
                letterViews[k].setTextColor(Color.BLACK);
            }
        }
        if (matchingLetter) {
            // On a partial match, play continues until every position is revealed.
            if (correctGuesses != letterCount) {
                return;
            }
            // On a win, hides the grid, the failed panel and the show-answer button, then shows
            // the success panel and binds its next button.
            lettersGrid.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
            showAnswerButton.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            successNextButton.setOnClickListener(new HangmanRestartListener(this));

        } else {
            // Trace: with wrongGuesses at 1 the body shows and 5 chances remain, and so on up to
            // 5, where the second leg shows and 1 remains, after which the counter becomes 6. The
            // next miss fails 6 < 6 and ends the round.
            if (wrongGuesses < maxChances) {
                bodyParts[wrongGuesses].setVisibility(View.VISIBLE);
                if (wrongGuesses == 1) {
                    chancesView.setText("5");
                }
                if (wrongGuesses == 2) {
                    chancesView.setText("4");
                }
                if (wrongGuesses == 3) {
                    chancesView.setText("3");
                }
                if (wrongGuesses == 4) {
                    chancesView.setText("2");
                }
                if (wrongGuesses == 5) {
                    chancesView.setText("1");
                }
                wrongGuesses++;
            } else {
                lettersGrid.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                // Reset here as well as in startRound, so the counter points at the first body
                // part whichever path starts the next round.
                wrongGuesses = 1;
                chancesView.setText("0");
                // Reveals the whole answer after the localized label and a colon.
                wrongAnswerView.setText(getResources().getString(R.string.answeris).concat(" : ").concat(answer));
                failNextButton.setOnClickListener(new HangmanNextListener(this));
            }
        }
    }

    /**
     * Pressing back asks for confirmation through showQuitDialog instead of closing the activity.
     */
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated layout uses it.
        setTheme(R.style.Hangman);

        setContentView(R.layout.hangman);

        successLayout = findViewById(R.id.success);
        failedLayout = findViewById(R.id.failed);
        // Both result panels start hidden, and letterPressed shows one when the round ends.
        successLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.GONE);
        failNextButton = findViewById(R.id.failNext);
        successNextButton = findViewById(R.id.successNext);

        hangmanLayout = findViewById(R.id.hanman_ui);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        adBuilder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        AdRequest adRequest = adBuilder.build();

        nativeAdView = findViewById(R.id.installAd);
        // The native ad view stays hidden until the ad listener fills it; with no network no
        // request is made, so it stays hidden.
        nativeAdView.setVisibility(View.GONE);
        if (isNetworkConnected()) {

            loadNativeAd();
        }
        // Must exist before startRound, which asks it for a quiz word.
        wordProvider = new WordOfDayDbHelper(this);
        ImageView hangmanBackButton = findViewById(R.id.hangman_back);
        Button newGameBTN = findViewById(R.id.buttonNewGame);
        showAnswerButton = findViewById(R.id.buttonShowAnswer);
        wrongAnswerView = findViewById(R.id.textViewWrong);
        SQLiteOpenHelper dbHelper = new DictionaryDbHelper(this);
        database = dbHelper.getReadableDatabase();
        // First interstitial request, made after the ad unit id has been set.
        interstitialAd.loadAd(adRequest);

        // Empty until startRound sets the first word.
        answer = "";

        hintView = findViewById(R.id.hint);
        wordLayout = findViewById(R.id.word);

        lettersGrid = findViewById(R.id.letters);

        letterAdapter = new AlphabetAdapter(this);
        lettersGrid.setAdapter(letterAdapter);

        // The order of these lookups sets the order in which letterPressed reveals the parts.
        bodyParts = new ImageView[maxChances];
        bodyParts[0] = findViewById(R.id.head);
        bodyParts[1] = findViewById(R.id.body);
        bodyParts[2] = findViewById(R.id.arm1);
        bodyParts[3] = findViewById(R.id.arm2);
        bodyParts[4] = findViewById(R.id.leg1);
        bodyParts[5] = findViewById(R.id.leg2);

        chancesView = findViewById(R.id.textViewChances);

        newGameBTN.setOnClickListener(new HangmanNewGameListener(this));
        hangmanBackButton.setOnClickListener(new HangmanBackListener(this));
        showAnswerButton.setOnClickListener(new HangmanShowAnswerListener(this));
        // Runs last, once every view and the word source are ready.
        startRound();
    }

    protected void onResume() {
        super.onResume();
        // When the screen comes back, requests a new interstitial if none is ready, for example
        // after one has been shown.
        if (!interstitialAd.isLoaded()) {
            AdRequest.Builder adbuilder = new AdRequest.Builder();
            adbuilder.addTestDevice("316BAF371CAE63FFB3A0BA734FC6293B");
            adbuilder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
            adbuilder.addTestDevice("06D80B38F273045EAAAE48110AD3465D");
            AdRequest adRequest = adbuilder.build();

            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the two databases that onCreate opened.
        database.close();
        wordProvider.close();
        super.onDestroy();
    }

    public void loadNativeAd() {
        // Initializes the ads SDK with the app id, then requests one unified native ad whose
        // result goes to HangmanNativeAdListener along with this activity.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        AdLoader.Builder adbuilder = new AdLoader.Builder(this, getResources().getString(R.string.native_Advanced));

        adbuilder.forUnifiedNativeAd(new HangmanNativeAdListener(this));
        AdLoader adloader = adbuilder.build();
        AdRequest.Builder request = new AdRequest.Builder();
        request.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        request.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        adloader.loadAd(request.build());
    }
}
