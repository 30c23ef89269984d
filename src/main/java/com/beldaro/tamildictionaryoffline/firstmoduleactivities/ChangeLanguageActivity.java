/*
 * Shows a two-row list of display languages and wires a row click listener and a toolbar
 * navigation listener, each given this activity. changeLanguage sets the chosen language on the
 * resources' configuration, then restarts MainActivity in a fresh task. It carries the stored
 * English word and meaning from WordOfTheDayPrefs along as the MeanEnglish and MeanHindi extras.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.WordOfTheDayPrefs;

import java.util.Locale;

public class ChangeLanguageActivity extends BasePortraitActivity {

    public String[] languageNames;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * language is passed straight to new Locale, so a code with no matching localized resources
     * still succeeds and simply falls back to the default resources. Setting config.locale and
     * calling updateConfiguration changes the configuration these Resources use for later lookups.
     */
    public void changeLanguage(String language) {
        WordOfTheDayPrefs wordOfTheDayPrefs = new WordOfTheDayPrefs(getApplicationContext());
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, displayMetrics);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
        // MainActivity starts, so no screen built under the old locale stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("MeanEnglish", wordOfTheDayPrefs.getCurrentEnglish());
        intent.putExtra("MeanHindi", wordOfTheDayPrefs.getCurrentMean());
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        // Runs before setContentView, so whatever it applies to the theme takes effect when the
        // layout is inflated.
        setThemeFromPreference();
        setContentView(R.layout.activity_changelanguage);
        // The array order fixes which language sits at position 0 and which at position 1, and
        // those positions are what the item click listener receives.
        String[] names = new String[2];
        names[0] = "English";
        names[1] = getResources().getString(R.string.to);
        languageNames = names;
        ListView listView = findViewById(R.id.language_list);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ChangeLanguageCloseListener(this));
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, languageNames));
        listView.setOnItemClickListener(new ChangeLanguageItemClickListener(this));
    }
}
