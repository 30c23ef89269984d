package com.beldaro.tamildictionaryoffline.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

 class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final HistoryFragment fragment;

    SearchItemClickListener(HistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Counts the search and disables the list until the next onResume() call. The position indexes
        // historyList, which must hold a ListModel at each position.
        MainActivity.searchCount++;
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        fragment.listView.setEnabled(false);
        mainActivity.searchWord(fragment.historyList.get(position),fragment.listView);

    }
}
