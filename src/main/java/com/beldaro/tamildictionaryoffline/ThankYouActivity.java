package com.beldaro.tamildictionaryoffline;

import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Thank-you screen shown on leaving the app. DelayedFinishThread closes it after three seconds.
 */
public class ThankYouActivity extends BasePortraitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView.
        switch (PreferenceManager.getDefaultSharedPreferences(this).getString("theme_color", "purple")) {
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
        setContentView(R.layout.activity_thank_you);
        new DelayedFinishThread(this).start();
    }
}
