/*
 * Deletes one saved word when its trash button is tapped. It uses the owning adapter's fragment
 * type to pick the history or favourites database helper and removes the entry by its id. On
 * success it drops the entry from the adapter's list and refreshes the list. It then hides the
 * fragment's card when the list is empty and shows it otherwise.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.view.View;

import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.fragments.FavoritesFragment;
import com.beldaro.tamildictionaryoffline.fragments.HistoryFragment;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;

class TrashClickListener implements View.OnClickListener {
    final FavouriteAdapter owner;
    /**
     * The row index captured when the row was bound; at click time it is looked up in the
     * adapter's current list.
     */
    final int position;

    TrashClickListener(final FavouriteAdapter owner,
                       final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment instanceof HistoryFragment) {
            HistoryDbHelper dh = new HistoryDbHelper(owner.context);

            ListModel item = owner.items.get(position);
            // The list entry is removed only when the database call reports success, so a failed
            // delete leaves the row on screen.
            if (dh.removeHistory(item.getId())) {
                owner.items.remove(item);
                owner.notifyDataSetChanged();
            }
            if (owner.items.isEmpty())
                ((HistoryFragment) owner.fragment).cardView.setVisibility(View.GONE);
            else
                ((HistoryFragment) owner.fragment).cardView.setVisibility(View.VISIBLE);
        } else if (owner.fragment instanceof FavoritesFragment) {
            FavoriteHistoryDbHelper dh = new FavoriteHistoryDbHelper(owner.context);
            ListModel item = owner.items.get(position);
            if (dh.removeFavorite(item.getId())) {
                owner.items.remove(item);
                owner.notifyDataSetChanged();
            }
            if (owner.items.isEmpty())
                ((FavoritesFragment) owner.fragment).cardView.setVisibility(View.GONE);
            else
                ((FavoritesFragment) owner.fragment).cardView.setVisibility(View.VISIBLE);
        }

    }
}
