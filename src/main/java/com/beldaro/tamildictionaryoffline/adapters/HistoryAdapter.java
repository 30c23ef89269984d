/*
 * Shows past searches as single-line rows, each displaying the English or Hindi text as the item's
 * position field selects, with no trash button. A new row is inflated on every call, so a
 * passed-in view is never reused, and the holder is only attached as the row's tag.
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

public class HistoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ListModel> items;

    public HistoryAdapter(Context context, ArrayList<ListModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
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

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        HistoryHolder holder = new HistoryHolder();

        View row = LayoutInflater.from(context).inflate(R.layout.item_history_on_search,
                parent, false);

        holder.text = row.findViewById(R.id.text_data);

        row.setTag(holder);

        // Here, depending upon position if we are showing english or hindi
        if (items.get(i).getPosition() == 0)
            holder.text.setText(items.get(i).getEnglish());
        else
            holder.text.setText(items.get(i).getHindi());
        return row;
    }

    /**
     * Set a Holder to set the elements.
     */
    private static class HistoryHolder {
        private TextView text;
    }
}
