/*
 * Rebuilds the search suggestions on every keystroke in the floating window's search box. It reads
 * the whole query, picks the direction from the two language labels, switches between the
 * suggestion list and the history panel by query length, and scans allWords for case-insensitive
 * prefix matches on the English field or the other-language field. Matches go into the shared
 * suggestions list that the item click listeners index into, and a new adapter built from it is
 * set on the search list.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.adapters.HistoryAdapter;
import com.beldaro.tamildictionaryoffline.adapters.WordListAdapter;

class SearchTextWatcher implements TextWatcher {
    final FloatingViewService service;

    SearchTextWatcher(FloatingViewService floatingViewService) {
        this.service = floatingViewService;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The box is read instead of charSequence, so the full current text is used whatever span
        // was edited.
        String query = this.service.searchInput.getText().toString();
        int length = query.length();
        // Clearing first keeps matches from piling up across keystrokes.
        this.service.suggestions.clear();
        // 500: searching from the "from" language, 501: searching the other direction
        if (this.service.fromText.getText().toString().equals(this.service.getResources().getString(R.string.from)) && this.service.toText.getText().toString().equals(FloatingViewService.getToLanguage())) {
            // If the labels match neither pair, searchMode keeps its previous value.
            this.service.searchMode = 500;
        } else if (this.service.fromText.getText().toString().equals(FloatingViewService.getToLanguage()) && this.service.toText.getText().toString().equals(this.service.getResources().getString(R.string.from))) {
            this.service.searchMode = 501;
        }
        if (length >= 1) {
            this.service.searchListView.setVisibility(View.VISIBLE);
            this.service.searchBoxCancel.setVisibility(View.VISIBLE);
            this.service.historyLayout.setVisibility(View.GONE);
        } else {
            // Empty query: the history is reloaded and its panel is shown only when it has
            // entries.
            this.service.searchBoxCancel.setVisibility(View.GONE);
            this.service.searchListView.setVisibility(View.GONE);
            this.service.historyList.clear();
            // historyList is replaced by the list from getHistory, and HistoryItemClickListener
            // indexes this new list.
            this.service.historyList = this.service.getHistory();
            if (!this.service.historyList.isEmpty()) {
                this.service.historyListView.setAdapter(new HistoryAdapter(this.service, this.service.historyList));
                this.service.historyLayout.setVisibility(View.VISIBLE);
            } else {
                this.service.historyLayout.setVisibility(View.GONE);
            }
        }
        String candidate;
        int index;
        if (this.service.fromText.getText().toString().equals(this.service.getResources().getString(R.string.from)) && this.service.toText.getText().toString().equals(FloatingViewService.getToLanguage())) {
            for (index = 0; index < this.service.allWords.size(); index++) {
                candidate = this.service.allWords.get(index).getEnglish();
                // The length check stops substring from throwing when the query is longer than the
                // word. Example: "ca" matches "Cat" since "Ca" equals it ignoring case, while
                // "cats" skips "Cat" because 4 > 3. With an empty query every word passes, since
                // substring(0, 0) is empty, so suggestions holds all of allWords while the list is
                // hidden.
                if (length <= candidate.length() && query.equalsIgnoreCase(candidate.substring(0, length))) {
                    this.service.suggestions.add(this.service.allWords.get(index));
                }
            }
            // The adapter receives the same mode code chosen above for this direction.
            this.service.adapter = new WordListAdapter(this.service.getApplicationContext(), this.service.suggestions, 500);
        } else if (this.service.fromText.getText().toString().equals(FloatingViewService.getToLanguage()) && this.service.toText.getText().toString().equals(this.service.getResources().getString(R.string.from))) {
            this.service.suggestions.clear();
            for (index = 0; index < this.service.allWords.size(); index++) {
                candidate = this.service.allWords.get(index).getHindi();
                // Same prefix test as above, applied to the other-language field.
                if (length <= candidate.length() && query.equalsIgnoreCase(candidate.substring(0, length))) {
                    this.service.suggestions.add(this.service.allWords.get(index));
                }
            }
            // Mode 501 matches the direction selected for this branch.
            this.service.adapter = new WordListAdapter(this.service.getApplicationContext(), this.service.suggestions, 501);
        } else {
            // When the labels match neither pair, the adapter is kept but suggestions has already
            // been cleared.
            return;
        }
        // A fresh adapter is set on each keystroke; notifyDataSetChanged then redraws the list
        // with the new matches.
        this.service.searchListView.setAdapter(this.service.adapter);
        this.service.adapter.notifyDataSetChanged();
    }
}
