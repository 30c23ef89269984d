/*
 * Rebuilds MainActivity's suggestions on each text change in the search field. It returns at once
 * when both language labels read the same, otherwise it resets the search and result views. Empty
 * input hides the suggestion list and the clear button. Other input hides the remaining panels,
 * after which mode 200 shows only the online search button. Modes 500 and 501 collect each
 * allWords entry whose English or Hindi text starts with the input, ignoring case, and show them
 * in a WordListAdapter, or show the online search button when nothing matches.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beldaro.tamildictionaryoffline.adapters.WordListAdapter;

class SearchTextWatcher implements TextWatcher {

    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Filters the offline word list by prefix and shows the matches as suggestions.

        if (activity.firstLanguageView.getText().toString().equals(activity.secondLanguageView.getText().toString()))
            return;

        // Trimming makes input of only spaces count as empty and keeps leading spaces from
        // spoiling the prefix test.
        final String str = activity.searchInput.getText().toString().trim();
        final int length = str.length();

        activity.resetSearch();
        activity.resetResultViews();
        // With nothing typed there is nothing to match, so the list and the clear button are
        // hidden and filtering is skipped.
        if (length < 1) {
            activity.suggestionListView.setVisibility(View.GONE);
            activity.clearSearchButton.setVisibility(View.GONE);
            return;
        }

        activity.suggestionListView.setVisibility(View.VISIBLE);
        activity.clearSearchButton.setVisibility(View.VISIBLE);
        activity.wordOfDayLayout.setVisibility(View.GONE);
        activity.meaningLayout.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.GONE);
        activity.onlineSearchButton.setVisibility(View.GONE);
        activity.detailsLayout.setVisibility(View.GONE);

        // Mode 200 offers only online search; since it is neither 500 nor 501, the blocks below
        // leave this state alone.
        if (activity.searchMode == 200) {
            activity.suggestionListView.setVisibility(View.GONE);
            activity.onlineSearchButton.setVisibility(View.VISIBLE);
        }

        if (activity.searchMode == 500) {

            for (int j = 0; j < activity.allWords.size(); ++j) {

                String enWords = activity.allWords.get(j).getEnglish();
                // The length check keeps substring from throwing when the input is longer than the
                // word. Input "ab" against "a" is skipped, while "AB" against "able" compares "AB"
                // with "ab" and matches.
                if (length <= enWords.length() && str.equalsIgnoreCase(enWords.substring(0, length))) {
                    activity.suggestions.add(activity.allWords.get(j));
                }
            }
            // A non-empty match list replaces the adapter. An empty one shows the online search
            // button, which SearchEditorActionListener then treats as the cue to search online.
            if (!activity.suggestions.isEmpty()) {
                activity.suggestionAdapter = new WordListAdapter(activity.getApplicationContext(), activity.suggestions, 500);
                activity.suggestionListView.setAdapter(activity.suggestionAdapter);
                activity.suggestionListView.setVisibility(View.VISIBLE);
            } else {
                activity.suggestionListView.setVisibility(View.GONE);
                activity.onlineSearchButton.setVisibility(View.VISIBLE);
            }
            // Returns so the mode 501 block is not evaluated after a mode 500 pass.
            return;
        }

        if (activity.searchMode == 501) {
            activity.suggestions.clear();

            for (int j = 0; j < activity.allWords.size(); ++j) {

                String hiWords = activity.allWords.get(j).getHindi();
                // Uses the same prefix test as mode 500, but on getHindi, so input is matched
                // against the second language's text.
                if (length <= hiWords.length() && str.equalsIgnoreCase(hiWords.substring(0, length))) {

                    activity.suggestions.add(activity.allWords.get(j));
                }
            }

            if (!activity.suggestions.isEmpty()) {
                activity.suggestionAdapter = new WordListAdapter(activity.getApplicationContext(), activity.suggestions, 501);
                activity.suggestionListView.setAdapter(activity.suggestionAdapter);
                activity.suggestionListView.setVisibility(View.VISIBLE);
            } else {
                activity.suggestionListView.setVisibility(View.GONE);
                activity.onlineSearchButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
