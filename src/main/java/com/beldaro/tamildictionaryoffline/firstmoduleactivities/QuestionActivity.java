/*
 * Runs a four-choice vocabulary quiz. onCreate reads the mode from the intent, loads a word
 * through WordOfDayDbHelper, picks three random distractors from the Dictionary table, and puts
 * the correct answer on one of four buttons. A tap goes through onClick to onAnswerSelected, which
 * marks the choice, reveals the right button on a miss, updates rightCount or wrongCount and
 * starts a timer; Next then calls nextQuestion, which loads the next word the same way. In the
 * normal mode words are random, with usedWords keeping them from repeating; in the last-seven-days
 * mode each question is the word of one earlier day, and after seven the quiz opens
 * QuizResultActivity. quizStatus decides whether the English word or its meaning is asked, and
 * interstitial and native ads are requested alongside.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.QuizScorePrefs;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.Word;
import com.beldaro.tamildictionaryoffline.model.DictionaryDbHelper;
import com.beldaro.tamildictionaryoffline.model.WordOfDayDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

public class QuestionActivity extends BasePortraitActivity implements View.OnClickListener {
    private Button answerAButton;
    /**
     * Value of the lastSeven intent extra; null selects the normal random quiz, and
     * "last_seven_days" selects the day-by-day quiz in nextQuestion.
     */
    String recentMode;
    private Button answerBButton;
    private Button answerCButton;
    private Button answerDButton;
    private Button nextButton;
    private Button quitButton;
    private Drawable rightTickIcon;
    private Drawable wrongCrossIcon;
    /**
     * 1 asks the English word and offers meanings; 2 asks the first meaning and offers English
     * words. Read from the Status extra with default 1, and set to 1 by loadQuestion in the
     * last-seven-days mode.
     */
    int quizStatus;
    Dialog quitDialog;
    private TextView questionView;
    /**
     * Text of the right option for the current question; answers are judged by comparing button
     * text against it.
     */
    private String correctAnswer;
    private TextView questionCountView;
    private LinearLayout optionALayout;
    private LinearLayout optionBLayout;
    private LinearLayout optionCLayout;
    private LinearLayout optionDLayout;
    /**
     * Assigned only once an answer is given. Next and the quit dialog both cancel it, and both are
     * reachable only after an answer.
     */
    CountDownTimer answerTimer;
    /**
     * How many days back the next last-seven-days question looks; starts at 1 for yesterday and
     * reaches 8 after the seventh question, which nextQuestion treats as the end.
     */
    private int dayOffset = 1;

    private Animation zoomInAnim;
    private Animation zoomInRightAnim;
    private Animation zoomOutRightAnim;
    /**
     * English words already asked in the normal mode, passed to getQuizExcluding so a word is not
     * asked twice in one quiz.
     */
    private HashSet<String> usedWords = new HashSet<String>();

    /**
     * Shown as "Q.n"; nextQuestion increments it first, so it already names the question being
     * loaded.
     */
    private int questionNumber = 1;
    /**
     * Answer tallies; both zero means nothing was attempted, which lets back and quit leave
     * without a dialog.
     */
    int rightCount = 0, wrongCount = 0;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    UnifiedNativeAdView nativeAdView;

    public QuestionActivity() {
        // The interstitial is created with the activity as context before onCreate runs; onCreate
        // sets its ad unit id and each onResume requests an ad.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
    }

    private void resetState() {
    }

    /**
     * Options are locked first so a second tap cannot count twice. On a miss, the chained
     * highlightCorrectButton calls stop at the first button whose text matches correctAnswer: if
     * it sits on C, A and B return true, C returns false, and D is never checked.
     */
    private void onAnswerSelected(Button selectedButton) {

        setOptionsClickable(false);
        boolean isWrongAnswer = applyAnswerFeedback(selectedButton);
        if (isWrongAnswer) {

            if (highlightCorrectButton(answerAButton)) {
                if (highlightCorrectButton(answerBButton)) {
                    if (highlightCorrectButton(answerCButton)) {
                        highlightCorrectButton(answerDButton);
                    }
                }
            }

            wrongCount++;
        } else {
            rightCount++;
            // A right answer also adds to the stored score through awardPoints.
            awardPoints();
        }

        // Next becomes usable only after an answer; nextQuestion turns it off again.
        nextButton.setClickable(true);
        // The timer runs 2000 ms with 500 ms ticks; its reference is kept so Next and
        // showQuitDialog can cancel it.
        answerTimer = new QuestionTimer(QuestionActivity.this, 2000, 500).start();

    }

    /**
     * Enabling also clears the correct or wrong backgrounds and the tick or cross icons from the
     * last question. Disabling leaves them, so the feedback stays visible until the next question.
     */
    private void setOptionsClickable(boolean clickable) {
        answerAButton.setClickable(clickable);
        answerBButton.setClickable(clickable);
        answerCButton.setClickable(clickable);
        answerDButton.setClickable(clickable);

        if (clickable) {
            answerAButton.setBackgroundResource(R.drawable.box_border);
            answerBButton.setBackgroundResource(R.drawable.box_border);
            answerCButton.setBackgroundResource(R.drawable.box_border);
            answerDButton.setBackgroundResource(R.drawable.box_border);
            answerAButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            answerBButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            answerCButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            answerDButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The argument picks the word source: "FIRST_WORD" for a random word, "NEXT_WORD" for a random
     * word not in usedWords, or the recentMode value for a past day's word. It then fills the
     * question view and the four buttons, putting correctAnswer in a random slot.
     */
    private void loadQuestion(String date) {

        String question = "", answer = "";
        Word word = new Word();
        String[] distractorOptions = new String[3];
        ArrayList<String> distractorFinalList = new ArrayList<String>();

        // A helper is opened for each question and closed right after the word is read.
        WordOfDayDbHelper helper = new WordOfDayDbHelper(this);

        if (date.equals("FIRST_WORD")) {
            word = helper.getRandomQuiz();
            // Recording the first word lets later NEXT_WORD calls exclude it.
            usedWords.add(word.getEnglish());
        } else if (!date.equals("NEXT_WORD")) {
            if (date.equals(recentMode)) {

                // This mode asks English words whatever Status the intent carried.
                quizStatus = 1;
                String temp_date;
                SimpleDateFormat format;
                Calendar calendar;
                format = new SimpleDateFormat("dd-MMM" , Locale.ENGLISH);
                calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Subtracting dayOffset from the day of month relies on Calendar's lenient
                // default, so going below day 1 rolls back into the previous month.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - dayOffset);
                temp_date = format.format(calendar.getTime());
                // The lookup key is the day and English month abbreviation in dd-MMM form,
                // upper-cased, and is passed as is to getWordOfDay.
                temp_date = temp_date.toUpperCase();
                word = helper.getWordOfDay(temp_date);

                // Advancing after each lookup walks back one day per question.
                dayOffset++;
            }
        } else {
            // exclude every word already asked in this quiz
            word = helper.getQuizExcluding(usedWords.toArray(new String[0]));
            usedWords.add(word.getEnglish());
        }
        helper.close();

        // Meanings may list several senses separated by commas; only the first is used as question
        // or answer.
        if (quizStatus == 1) {
            distractorFinalList = getHindiDistractors(word);
            question = word.getEnglish();
            answer = word.getMeaning().split(",")[0];
            correctAnswer = answer;
        } else if (quizStatus == 2) {
            distractorFinalList = getEnglishDistractors(word);
            question = word.getMeaning().split(",")[0];
            answer = word.getEnglish();
            correctAnswer = answer;
        }

        // Takes the first three entries of the distractor list and keeps only each one's first
        // sense, matching how the answer was cut.
        distractorOptions[0] = distractorFinalList.get(0).split(",")[0];
        distractorOptions[1] = distractorFinalList.get(1).split(",")[0];
        distractorOptions[2] = distractorFinalList.get(2).split(",")[0];


        questionView.setText(question);

        Random rand = new Random();
        // nextInt(4) yields 0 to 3, so randomNum is 1 to 4 and names the button, A to D, that gets
        // the correct answer; the three distractors fill the other buttons in order.
        int randomNum = rand.nextInt((4 - 1) + 1) + 1;
        switch (randomNum) {

            case 1:
                answerAButton.setText(correctAnswer);
                answerBButton.setText(distractorOptions[0]);
                answerCButton.setText(distractorOptions[1]);
                answerDButton.setText(distractorOptions[2]);
                questionCountView.setText("Q." + questionNumber);
                break;

            case 2:
                answerAButton.setText(distractorOptions[0]);
                answerBButton.setText(correctAnswer);
                answerCButton.setText(distractorOptions[1]);
                answerDButton.setText(distractorOptions[2]);
                questionCountView.setText("Q." + questionNumber);
                break;

            case 3:
                answerAButton.setText(distractorOptions[0]);
                answerBButton.setText(distractorOptions[1]);
                answerCButton.setText(correctAnswer);
                answerDButton.setText(distractorOptions[2]);
                questionCountView.setText("Q." + questionNumber);
                break;

            case 4:
                answerAButton.setText(distractorOptions[0]);
                answerBButton.setText(distractorOptions[1]);
                answerCButton.setText(distractorOptions[2]);
                answerDButton.setText(correctAnswer);
                questionCountView.setText("Q." + questionNumber);
                break;

            default:
                answerAButton.setText(distractorOptions[1]);
                answerBButton.setText(distractorOptions[0]);
                answerCButton.setText(correctAnswer);
                answerDButton.setText(distractorOptions[2]);
                questionCountView.setText("Q." + questionNumber);
                break;

        }

    }

    // returns true when the selected answer is wrong
    private boolean applyAnswerFeedback(Button selectedButton) {
        // A correct tap gives a short 15 ms vibration and the correct background, a wrong one 55
        // ms and the wrong background. Icons are set only from Lollipop on, the same versions for
        // which onCreate loads them.
        if (correctAnswer.equals(selectedButton.getText().toString())) {
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibe != null) {
                vibe.vibrate(15);
            }
            selectedButton.setBackgroundResource(R.drawable.bg_button_rounded_correct);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                selectedButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightTickIcon, null);
            }
            return false;
        } else {
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibe != null) {
                vibe.vibrate(55);
            }
            selectedButton.setBackgroundResource(R.drawable.bg_button_rounded_wrong);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                selectedButton.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongCrossIcon, null);
            }
            return true;
        }
    }

    // returns true while the given button does not hold the correct answer
    private boolean highlightCorrectButton(Button correctButton) {
        // Plays both zoom animations together on the matching button and marks it correct;
        // returning false tells onAnswerSelected to stop checking further buttons.
        if (correctAnswer.equals(correctButton.getText().toString())) {
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(zoomInRightAnim);
            set.addAnimation(zoomOutRightAnim);
            correctButton.startAnimation(set);
            correctButton.setBackgroundResource(R.drawable.bg_button_rounded_correct);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                correctButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightTickIcon, null);
            }
            return false;
        }
        return true;
    }

    /**
     * Moves to the next question in the current mode, or ends the last-seven-days quiz with the
     * result screen. It then unlocks the options, locks Next and replays the entry animations.
     */
    final void nextQuestion() {
        questionNumber++;
        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibe != null) {
            vibe.vibrate(20);
        }
        // questionNumber is incremented first, so the interstitial is tried once, when moving from
        // question 5 to 6. It only shows if interstitialAd.isLoaded() is true.
        if (questionNumber == 6) {
            showInterstitialAd();
        }
        // The normal mode has no question count that ends it here; it goes on until back or quit.
        if (recentMode == null) {
            loadQuestion("NEXT_WORD");
        } else if (recentMode.equals("last_seven_days")) {
            // all seven previous days have been asked
            if (dayOffset == 8) {
                // Extras carry both tallies, the mode, and Status, which is 1 here because
                // loadQuestion set quizStatus to 1 in this mode.
                Intent intent = new Intent(this, QuizResultActivity.class);
                intent.putExtra("RIGHT_V", rightCount);
                if (quizStatus == 1) {
                    intent.putExtra("Status", 1);
                } else {
                    intent.putExtra("Status", 2);
                }
                intent.putExtra("WRONG_V", wrongCount);
                intent.putExtra("lastSeven", "last_seven_days");
                // finish() runs before startActivity, so the quiz leaves the back stack and back
                // from the results does not return to it.
                finish();
                startActivity(intent);
            } else {
                loadQuestion(recentMode);
            }
        }
        // Restoring the options clears the last answer's feedback before the new options animate
        // in.
        setOptionsClickable(true);
        nextButton.setClickable(false);
        questionView.startAnimation(zoomInAnim);
        animateOptions();
    }

    /**
     * Cancels the answer timer, which stops its ticks and finish while the dialog is open. Then
     * shows a confirm dialog whose ok and cancel views are handled by QuestionResultClickListener
     * and QuestionDialogDismissListener.
     */
    final void showQuitDialog() {
        answerTimer.cancel();
        quitDialog = new Dialog(QuestionActivity.this);

        // The title bar is removed only up to Lollipop; requestWindowFeature must come before
        // setContentView.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        quitDialog.setContentView(R.layout.dialog_quit1);
        TextView textView = quitDialog.findViewById(R.id.hi);
        textView.setText(getResources().getString(R.string.quit_quiz_dialog));
        Button ok = quitDialog.findViewById(R.id.ok);
        View cancel = quitDialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new QuestionDialogDismissListener(this));

        ok.setOnClickListener(new QuestionResultClickListener(this));
        quitDialog.show();
    }

    /**
     * True only if an active network exists and reports connected-or-connecting, available and
     * connected; a missing ConnectivityManager gives false. onCreate uses it to skip the native ad
     * request when offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean networkFlag = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                networkFlag = true;
            } else {
                networkFlag = false;
            }
        }
        return networkFlag;
    }

    /**
     * All six views bounce in over 800 ms; the options alternate between right and left, and the
     * two buttons rise from below.
     */
    private void animateOptions() {
        YoYo.with(Techniques.BounceInRight)
                .duration(800)
                .playOn(optionALayout);
        YoYo.with(Techniques.BounceInLeft)
                .duration(800)
                .playOn(optionBLayout);
        YoYo.with(Techniques.BounceInRight)
                .duration(800)
                .playOn(optionCLayout);
        YoYo.with(Techniques.BounceInLeft)
                .duration(800)
                .playOn(optionDLayout);
        YoYo.with(Techniques.BounceInUp)
                .duration(800)
                .playOn(nextButton);
        YoYo.with(Techniques.BounceInUp)
                .duration(800)
                .playOn(quitButton);
    }

    /**
     * Each right answer adds 2 to the score kept by QuizScorePrefs, so a stored 10 becomes 12.
     */
    private void awardPoints() {

        QuizScorePrefs quizScorePrefs = new QuizScorePrefs(this.getApplicationContext());
        int score = quizScorePrefs.getScore();
        score = score + 2;
        quizScorePrefs.setScore(score);
        resetState();
    }

    /**
     * Picks three random values of the Hindi column that differ from the word's full meaning
     * string, passing that string as a bound parameter. The cursor is walked by count with
     * moveToNext, and both cursor and helper are closed before the list is returned.
     */
    public ArrayList<String> getHindiDistractors(Word word) {
        String selectQuery = null;
        String option = null;
        ArrayList<String> hindiMeanings = new ArrayList<String>();
        DictionaryDbHelper dictionaryDbHelper = new DictionaryDbHelper(this);

        SQLiteDatabase db = dictionaryDbHelper.getReadableDatabase();
        selectQuery = " SELECT Hindi FROM " + " Dictionary " + "where Hindi" + " <> " + "?" + " ORDER BY RANDOM() LIMIT " + " 3 ";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(word.getMeaning())});
        hindiMeanings.clear();

        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                option = c.getString(c.getColumnIndex("Hindi"));
                hindiMeanings.add(option);
            }
            Log.d("Hindi", "TakeTest: " + hindiMeanings);
        }
        c.close();
        dictionaryDbHelper.close();

        return hindiMeanings;
    }

    /**
     * Same query as getHindiDistractors over the English column, excluding the asked English word
     * itself; used for quizStatus 2, where the options are English words.
     */
    public ArrayList<String> getEnglishDistractors(Word word) {
        String selectQuery = null;
        String option = null;
        ArrayList<String> englishWords = new ArrayList<String>();
        DictionaryDbHelper dictionaryDbHelper = new DictionaryDbHelper(this);

        SQLiteDatabase db = dictionaryDbHelper.getReadableDatabase();
        selectQuery = " SELECT English FROM " + " Dictionary " + "where English" + " <> " + "?" + " ORDER BY RANDOM() LIMIT " + " 3 ";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(word.getEnglish())});
        englishWords.clear();
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                option = c.getString(c.getColumnIndex("English"));
                englishWords.add(option);
            }
            Log.d("English", "TakeTest: " + englishWords);
        }
        c.close();
        dictionaryDbHelper.close();
        return englishWords;
    }

    /**
     * Back with nothing answered leaves at once with a toast. After any answer it asks for
     * confirmation through showQuitDialog, which needs the answerTimer set by that first answer.
     */
    @Override
    public void onBackPressed() {
        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibe != null) {
            vibe.vibrate(20);
        }
        if (wrongCount == 0 && rightCount == 0) {
            finish();
            Toast.makeText(getApplicationContext(), "Not Attempted ..!", Toast.LENGTH_LONG).show();
        } else {
            showQuitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Sends the four option buttons to onAnswerSelected, Next to nextQuestion, and quit to the
        // same attempted-or-not check as back.
        switch (v.getId()) {

            case R.id.quizAnsA:
                onAnswerSelected(answerAButton);
                break;

            case R.id.quizAnsB:
                onAnswerSelected(answerBButton);
                break;

            case R.id.quizAnsC:
                onAnswerSelected(answerCButton);
                break;

            case R.id.quizAnsD:
                onAnswerSelected(answerDButton);
                break;

            case R.id.next:
                // The pending timer is cancelled first so it does not keep running into the next
                // question.
                answerTimer.cancel();
                nextQuestion();
                break;

            case R.id.quit:

                Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibe != null) {
                    vibe.vibrate(20);
                }
                if (wrongCount == 0 && rightCount == 0) {
                    finish();
                    Toast.makeText(getApplicationContext(), "Not attempted", Toast.LENGTH_LONG).show();
                } else {
                    showQuitDialog();
                }
                break;

            default:
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Status picks the quiz direction and colours; a missing extra defaults to 1.
        quizStatus = intent.getIntExtra("Status", 1);

        // The theme is set before setContentView so the inflated layout uses it.
        if (quizStatus == 1) {
            setTheme(R.style.MaterialAnimations_Blue);
        } else {
            setTheme(R.style.MaterialAnimations_yellow);
        }
        setContentView(R.layout.activity_question);

        // The interstitial made in the constructor gets its ad unit id here, before onResume first
        // loads it.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(new QuestionQuitClickListener(this));


        nextButton = findViewById(R.id.next);
        quitButton = findViewById(R.id.quit);

        if (quizStatus == 1) {
            nextButton.setBackgroundResource(R.drawable.gradient_quit_blue);
            quitButton.setBackgroundResource(R.drawable.gradient_quit_blue);
        } else {
            nextButton.setBackgroundResource(R.drawable.gradient_quit_green);
            quitButton.setBackgroundResource(R.drawable.gradient_quit_green);
        }

        answerAButton = findViewById(R.id.quizAnsA);
        answerBButton = findViewById(R.id.quizAnsB);
        answerCButton = findViewById(R.id.quizAnsC);
        answerDButton = findViewById(R.id.quizAnsD);
        questionView = findViewById(R.id.quizQuestion);
        questionCountView = findViewById(R.id.questionCount);
        optionALayout = findViewById(R.id.RL_Option_A);
        optionBLayout = findViewById(R.id.RL_Option_B);
        optionCLayout = findViewById(R.id.RL_Option_C);
        optionDLayout = findViewById(R.id.RL_Option_D);

        nativeAdView = findViewById(R.id.installAd);

        // The native ad view starts hidden, and the ad is requested only when a network is
        // available.
        nativeAdView.setVisibility(View.GONE);
        if (isNetworkAvailable()) {
            loadNativeAd();
        }

        // A non-null lastSeven extra switches to the last-seven-days quiz and its title.
        recentMode = intent.getStringExtra("lastSeven");

        String date = "";

        if (recentMode == null) {

            date = "FIRST_WORD";

        } else {
            TextView titleView = findViewById(R.id.title);
            titleView.setText(getResources().getString(R.string.last_seven_days));
            date = recentMode;
        }
        // The first question loads before the zoom animations exist; they are needed only once an
        // answer is highlighted or the next question starts.
        loadQuestion(date);

        zoomInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        zoomInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_right);
        zoomOutRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_right);

        questionView.startAnimation(zoomInAnim);
        animateOptions();

        nextButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so Next is locked after its listener is set,
        // which keeps it unusable until an answer.
        nextButton.setClickable(false);
        quitButton.setOnClickListener(this);
        answerAButton.setOnClickListener(this);
        answerBButton.setOnClickListener(this);
        answerCButton.setOnClickListener(this);
        answerDButton.setOnClickListener(this);

        // Tick and cross icons are loaded only from Lollipop on; on older versions they stay null
        // and the feedback code skips them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rightTickIcon = android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_right_tick, null);
            wrongCrossIcon = android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_wrong_cross, null);
        }


    }

    @Override
    protected void onResume() {
        // A fresh interstitial request goes out on every resume, so an ad may be ready when
        // question 6 is reached; the request registers two test devices.
        super.onResume();
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        builder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        com.google.android.gms.ads.AdRequest request = builder.build();
        interstitialAd.loadAd(request);

    }

    /**
     * Shows nothing if no ad has finished loading.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the app id, builds an AdLoader for the native ad unit
     * whose unified native ads go to QuestionNativeAdBinder, and sends a request with the same
     * test devices as onResume.
     */
    public void loadNativeAd() {

        com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.app_id));
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.native_Advanced));
        builder.forUnifiedNativeAd(new QuestionNativeAdBinder(this));
        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        requestBuilder.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        requestBuilder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        com.google.android.gms.ads.AdRequest adRequest = requestBuilder.build();
        adLoader.loadAd(adRequest);

    }
}
