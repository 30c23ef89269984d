/*
 * Receives the server's word senses for query and shows them in MainActivity's result
 * RecyclerView. It first caches them through dbHelper.insertWord under the lowercased query. The
 * progress view is hidden on both success and failure.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchResultCallback implements Callback<List<com.beldaro.tamildictionaryoffline.api.WordDetails>> {

    final MainActivity activity;
    final String query;

    SearchResultCallback(MainActivity activity, String query) {

        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(Call<List<com.beldaro.tamildictionaryoffline.api.WordDetails>> call, Response<List<com.beldaro.tamildictionaryoffline.api.WordDetails>> response) {

        // Retrofit gives a null body for a non-2xx status, so wordDetailsList is overwritten with
        // null and the block below is skipped, leaving the old results in place.
        activity.wordDetailsList = response.body();
        activity.searchProgressView.setVisibility(View.GONE);
        if (activity.wordDetailsList != null) {

            // Caching happens only for a parsed body. toLowerCase uses the device's default
            // locale, so the key for "Run" is "run".
            activity.dbHelper.insertWord(activity.wordDetailsList, query.toLowerCase());
            com.beldaro.tamildictionaryoffline.adapters.ExpandableAdapter<com.beldaro.tamildictionaryoffline.adapters.ResultAdapter.ResultItem>
                    adapterExpand = new com.beldaro.tamildictionaryoffline.adapters.ResultAdapter(activity, activity.wordDetailsList, query);
            adapterExpand.setSelectionMode(1);
            adapterExpand.toggleGroup(0, false);
            // A fresh LinearLayoutManager and adapter replace any from an earlier response, so
            // results never pile up across searches.
            activity.resultRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.resultRecyclerView.setAdapter(adapterExpand);
            activity.resultRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<List<com.beldaro.tamildictionaryoffline.api.WordDetails>> call, Throwable t) {
        activity.searchProgressView.setVisibility(View.GONE);
    }
}
