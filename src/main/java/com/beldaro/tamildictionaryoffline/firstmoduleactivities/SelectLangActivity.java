/*
 * Lists the languages from the languages string array in a ListView and hands toolbar close, item
 * taps and search typing to separate listener classes, each given this activity. The fields are
 * package-private, so those classes in the same package can read and change the list, adapter and
 * result state kept here.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Language picker for one of the main screen's labels. The tapped language goes back under "Lang";
 * closing from the toolbar sets no result.
 */
public class SelectLangActivity extends BasePortraitActivity {

    List<String> languages;
    List<String> filteredLanguages = new ArrayList<>();
    ArrayAdapter<String> languageAdapter;
    ListView languageListView;
    EditText searchEditText;
    Intent resultIntent = new Intent();
    int resultCode = RESULT_OK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView, since a theme set later does not restyle views that are
        // already inflated.
        setThemeFromPreference();
        setContentView(R.layout.activity_select_lang);

        // Copied into an ArrayList, which can grow and shrink, unlike the fixed-size list
        // Arrays.asList returns.
        languages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.languages)));
        languageListView = findViewById(R.id.select_lang_list);
        searchEditText = findViewById(R.id.select_lang_search);
        ((Toolbar) findViewById(R.id.toolbar_selectlang)).setNavigationOnClickListener(new SelectLangCloseListener(this));

        languageAdapter = new ArrayAdapter<String>(this, R.layout.item_select_lang, languages);
        languageListView.setAdapter(languageAdapter);
        languageListView.setOnItemClickListener(new SelectLangItemClickListener(this));
        searchEditText.addTextChangedListener(new SelectLangSearchWatcher(this));
    }
}
