/*
 * Lists saved words for either the history screen or the favourites screen, each row with a text
 * and a trash button. getView inflates a fresh row on every call and shows the English or Hindi
 * text by the item's position field. It picks the trash icon by the type of the owning fragment
 * and attaches a TrashClickListener for that row's index. That listener reads items, context and
 * fragment directly, so those fields are package-visible.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.fragments.FavoritesFragment;
import com.beldaro.tamildictionaryoffline.fragments.HistoryFragment;

import java.util.ArrayList;

public class FavouriteAdapter extends BaseAdapter {

    ArrayList<ListModel> items;
    Context context;
    Fragment fragment;

    public FavouriteAdapter(Context context, ArrayList<ListModel> items, Fragment f) {
        this.context = context;
        this.items = items;
        this.fragment = f;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_history_favourite,
                parent, false);

        FavouriteHolder holder = new FavouriteHolder();

        holder.text = row.findViewById(R.id.text_data);
        holder.trash = row.findViewById(R.id.trash);

        row.setTag(holder);

        ListModel model = items.get(position);

        // This is to determine if it is showing english or hindi
        if (model.getPosition() == 0)
            holder.text.setText(model.getEnglish());
        else
            holder.text.setText(model.getHindi());

        // Add background to trash can dynamically based on fragment
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (fragment instanceof HistoryFragment)
                holder.trash.setBackground(fragment.getResources().getDrawable(R.drawable
                        .ic_remove_circle_purple_24dp));
            else if (fragment instanceof FavoritesFragment)
                holder.trash.setBackground(fragment.getResources().getDrawable(R.drawable
                        .ic_remove_circle_24dp));
        }

        // set trash can onclick listener
        holder.trash.setOnClickListener(new TrashClickListener(this, position));

        return row;
    }

    @Override
    public int getViewTypeCount() {
        // An empty list still reports one view type, because a ListView needs at least one.
        if (getCount() > 0) {
            return getCount();
        } else {
            return 1;
        }
    }

    private static class FavouriteHolder {
        private TextView text;
        private ImageView trash;
    }
}
