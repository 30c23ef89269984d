/*
 * Supplies a list or grid with 26 buttons labelled with the capital letters A to Z, one letter per
 * position, and reuses a passed-in button when one is given.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.beldaro.tamildictionaryoffline.R;

/**
 * It displays the buttons for all alphabets from A to Z.
 */
public class AlphabetAdapter extends BaseAdapter {

    private String[] letters;
    private LayoutInflater inflater;

    public AlphabetAdapter(Context mContext) {

        // Each letter comes from its character code offset from 'A', so index 0 gives "A" and
        // index 25 gives "Z".
        this.letters = new String[26];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = ("" + (char) ('A' + i));
        }
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return letters.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The view is cast straight to Button, so the root of the inflated layout must be a
        // Button.
        Button button = (Button) (convertView == null ?
                inflater.inflate(R.layout.item_hangman_word, parent, false) : convertView);
        button.setText(letters[i]);
        return button;
    }

}
