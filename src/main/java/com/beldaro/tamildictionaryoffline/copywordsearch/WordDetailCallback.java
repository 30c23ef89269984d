/*
 * Receives the result of the details request started by CopyWordSearchService.loadDetails and
 * fills the service's shared views. The query is kept so the adapter gets the searched word.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.beldaro.tamildictionaryoffline.adapters.ResultAdapter;
import com.beldaro.tamildictionaryoffline.api.WordDetails;

import retrofit2.Response;

class WordDetailCallback implements retrofit2.Callback<java.util.List<WordDetails>> {
    final CopyWordSearchService service;
    final String query;

    WordDetailCallback(CopyWordSearchService service, String query) {
        this.service = service;
        this.query = query;
    }

    @Override
    public void onResponse(retrofit2.Call<java.util.List<WordDetails>> call, Response<java.util.List<WordDetails>> response) {
        // A null body, as Retrofit gives for an unsuccessful response, leaves the spinner showing
        // and the recycler hidden.
        service.wordDetails = response.body();
        if (service.wordDetails != null) {
            service.progressBar.setVisibility(View.GONE);


            ResultAdapter resultAdapter = new ResultAdapter(service, service.wordDetails, query);
            resultAdapter.setSelectionMode(1);
            resultAdapter.toggleGroup(0, false);
            service.detailsRecycler.setLayoutManager(new LinearLayoutManager(service));
            service.detailsRecycler.setAdapter(resultAdapter);
            service.detailsRecycler.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onFailure(retrofit2.Call<java.util.List<WordDetails>> call, Throwable t) {
        // On failure, which includes a cancelled request, only the spinner is hidden and the
        // recycler stays hidden.
        service.progressBar.setVisibility(View.GONE);
    }
}
