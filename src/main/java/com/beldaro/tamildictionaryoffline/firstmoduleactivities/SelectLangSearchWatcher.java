/*
 * Filters the language list as the user types. Each text change rebuilds filteredLanguages from
 * languages using a case-insensitive prefix match, then installs a new ArrayAdapter over either
 * the filtered list or the full list.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.beldaro.tamildictionaryoffline.R;

class SelectLangSearchWatcher implements TextWatcher {

    final SelectLangActivity activity;

    SelectLangSearchWatcher(SelectLangActivity act)
    {
        this.activity=act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field's current text directly rather than using the callback's s.
        String searchedStr = activity.searchEditText.getText().toString();
        int searchedLength = searchedStr.length();

        // Cleared on every change so matches from earlier keystrokes do not accumulate.
        activity.filteredLanguages.clear();

        // Only a non-empty query filters; an empty field falls through to the full list.
        if(searchedLength>=1) {
            for (int i = 0; i < activity.languages.size(); i++) {
                String plainWord = activity.languages.get(i);
                String subStr = "";
                // Names shorter than the query cannot match and are skipped, which also keeps the
                // substring call within range.
                if (searchedLength <= plainWord.length())
                {
                    subStr = plainWord.substring(0, searchedLength);
                }
                else
                {
                    continue;
                }

                // For example, the query "ta" takes "Ta" from "Tamil" and matches, while "tx" does
                // not match.
                if (searchedStr.equalsIgnoreCase(subStr))
                {
                    activity.filteredLanguages.add(activity.languages.get(i));
                }
            }

            activity.languageAdapter = new ArrayAdapter<String>(activity, R.layout.item_select_lang, activity.filteredLanguages);

        }
        else {
            // Clearing the search shows every language again.
            activity.languageAdapter = new ArrayAdapter<String>(activity, R.layout.item_select_lang, activity.languages);
        }

        // A new adapter is created on each change, so setAdapter is what makes the list show the
        // new contents.
        activity.languageAdapter.notifyDataSetChanged();
        activity.languageListView.setAdapter(activity.languageAdapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
