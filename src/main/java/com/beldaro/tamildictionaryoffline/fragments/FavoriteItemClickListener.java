package com.beldaro.tamildictionaryoffline.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

/**
 * Opens the tapped favourite through MainActivity.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
    final FavoritesFragment fragment;

    FavoriteItemClickListener(FavoritesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list stays disabled until the fragment's onResume() re-enables it, so repeated taps cannot
        // start a second search.
        MainActivity.searchCount++;
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        fragment.listView.setEnabled(false);
        mainActivity.searchWord(fragment.favorites.get(position),fragment.listView);

    }
}
