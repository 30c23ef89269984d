/*
 * Handles the word-details reply from fetchWordDetails. It hides the spinner, and when the body is
 * present it stores the details in WordDatabase under the lowercased query. It then shows the
 * details in detailsRecycler, using the same adapter setup as showStoredWordDetails. A null body
 * or a failure only hides the spinner, so detailsRecycler stays hidden as fetchWordDetails left
 * it.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.beldaro.tamildictionaryoffline.adapters.ResultAdapter;
import com.beldaro.tamildictionaryoffline.api.WordDetails;

import retrofit2.Response;

import java.util.List;

class WordDetailsCallback implements retrofit2.Callback<List<WordDetails>> {
    final String query;
    final FloatingViewService service;

    WordDetailsCallback(FloatingViewService service, String query) {
        this.service = service;
        this.query = query;
    }

    @Override
    public void onResponse(retrofit2.Call<List<WordDetails>> call, Response<List<WordDetails>> response) {
        // The field is written even when the body is null, for example on an HTTP error, which
        // then skips the branch below.
        service.wordDetailsList = response.body();
        service.progress_bar.setVisibility(View.GONE);
        if (service.wordDetailsList != null) {
            // Stored under the lowercased query, the same key that containsWord and
            // showStoredWordDetails receive for this word.
            service.dictionaryDb.insertWord(service.wordDetailsList, query.toLowerCase());
            ResultAdapter resultAdapter = new ResultAdapter(service, service.wordDetailsList, query);
            resultAdapter.setSelectionMode(1);
            resultAdapter.toggleGroup(0, false);
            service.detailsRecycler.setLayoutManager(new LinearLayoutManager(service));
            service.detailsRecycler.setAdapter(resultAdapter);
            service.detailsRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A network failure only ends the loading state; nothing is stored or shown.
     */
    @Override
    public void onFailure(retrofit2.Call<List<WordDetails>> call, Throwable t) {

        service.progress_bar.setVisibility(View.GONE);


    }
}
