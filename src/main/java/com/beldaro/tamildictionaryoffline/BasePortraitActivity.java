package com.beldaro.tamildictionaryoffline;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Subclasses must call super.onCreate so phones get locked to portrait while tablets keep free
 * rotation.
 */
public class BasePortraitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set to portrait mode only if it is a phone
        if(!NetworkUtils.isTablet(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Applies the tab colour saved as theme_color ("purple" when none is saved); an unknown value
     * sets no theme, so the declared one stays. Must run before setContentView.
     */
    protected void setThemeFromPreference() {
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
    }
}
