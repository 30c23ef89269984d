/*
 * Lists dictionary words as rows, each showing either the English word or the Hindi meaning
 * according to the mode given at construction: 500 for English and 501 for Hindi. No setter exists
 * for the mode, so showing the other language needs a new adapter.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.ListModel;

import java.util.ArrayList;

public class WordListAdapter extends BaseAdapter {

    private int mode;
    private ArrayList<ListModel> words;
    private LayoutInflater inflater;

    public WordListAdapter(Context context, ArrayList<ListModel> items, int mode) {
        this.words = items;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }


    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public int getViewTypeCount() {
        if (getCount() > 0) {
            return getCount();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            return position;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when none is passed in; the text is set on either, so a reused
     * row shows its own word. With a mode other than 500 or 501 the text keeps its layout value.
     */
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A fresh holder is made on every call and the text view is looked up again even for a
        // reused row; the tag is set only on newly inflated rows.
        WordListHolder holder = new WordListHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_english_and_meaning, parent, false);
            view.setTag(holder);
        }
        holder.text = view.findViewById(R.id.englishWords);
        if (mode == 500)
            holder.text.setText(words.get(i).getEnglish());
        else if (mode == 501)
            holder.text.setText(words.get(i).getHindi());
        return view;
    }

    private static class WordListHolder {
        private TextView text;
    }
}
