/*
 * Handles the result of an online word search for the activity. A successful response with a body
 * adds each result's word to the activity's list and shows it. A successful response with no body
 * shows the not-found view, and when onlineSearchMode is 500 it sends the word to two server
 * endpoints. An unsuccessful response or a failure shows a toast. Every path ends by setting the
 * static requestDone flag and hiding the progress view.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.api.TranslationResult;
import com.beldaro.tamildictionaryoffline.api.WordApi;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

class WordListCallback implements retrofit2.Callback<List<TranslationResult>> {

    final MainActivity activity;

    /**
     * It is used only on the not-found path, to send the word back to the server.
     */
    final WordApi dictionaryApi;

    /**
     * The searched text is kept here because the not-found path needs it and a null body carries
     * nothing.
     */
    final String word;


    WordListCallback(MainActivity activity, WordApi dictionaryApi, String word) {

        this.activity = activity;

        this.dictionaryApi = dictionaryApi;

        this.word = word;
    }


    @Override
    public void onResponse(retrofit2.Call<List<TranslationResult>> call, retrofit2.Response<List<TranslationResult>> response) {


        if (response.isSuccessful()) {


            activity.searchResults = response.body();


            if (activity.searchResults != null) {

                // The loop only appends to wordList and never removes earlier entries; a body with
                // two results adds two words.
                for (int i = 0; i < activity.searchResults.size(); i++) {

                    activity.wordList.add(activity.searchResults.get(i).getWord());
                }


                activity.placeholderView.setVisibility(View.GONE);


                activity.resultListView.setVisibility(View.VISIBLE);


                // A new adapter over wordList is built on each success and set on the list view.
                activity.resultAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.wordList);


                activity.resultListView.setAdapter(activity.resultAdapter);


                Toast.makeText(activity, "Found", Toast.LENGTH_SHORT).show();


                // Clearing also empties the list that response.body() returned, since searchResults
                // is that same object.
                activity.searchResults.clear();

            } else {

                activity.resultLayout.setVisibility(View.GONE);


                activity.notFoundView.setVisibility(View.VISIBLE);


                // Any onlineSearchMode other than 500 only shows the not-found view.
                if (activity.onlineSearchMode == 500) {

                    // Send the unmatched word, and it again with a timestamp, to the server
                    dictionaryApi.insertUniqueWord(word).enqueue(new UniqueWordCallback(this));


                    // Dividing the milliseconds by 1000 below sends whole seconds, so 1500 ms
                    // becomes 1.
                    Timestamp t = new Timestamp(new Date().getTime());


                    // The rpfss_id string resource must hold an integer, or parseInt throws
                    // NumberFormatException inside this callback.
                    dictionaryApi.insertDuplicateWord(
                            Integer.parseInt(activity.getResources().getString(R.string.rpfss_id)),
                            word,
                            t.getTime() / 1000).enqueue(new DuplicateWordCallback(this));
                }
            }


            // This is reset after both body branches, so the activity keeps no reference to this
            // response's list.
            activity.searchResults = null;

        } else {

            // Retrofit delivers responses outside the 2xx range here rather than to onFailure.
            Toast.makeText(activity, activity.getResources().getString(R.string.connection_problem),
                    Toast.LENGTH_SHORT).show();
        }


        // It is set on every onResponse path, as in onFailure, so the activity can tell that the
        // request has finished.
        MainActivity.requestDone = true;


        activity.progressView.setVisibility(View.GONE);
    }


    @Override
    public void onFailure(retrofit2.Call<List<TranslationResult>> call, Throwable t) {


        // A true call.isCanceled() gives the cancelled message; anything else is reported as a connection
        // problem.
        if (call.isCanceled()) {

            Toast.makeText(activity, activity.getResources().getString(R.string.cancelled_by_user),
                    Toast.LENGTH_SHORT).show();

        } else {

            Toast.makeText(activity, activity.getResources().getString(R.string.connection_problem),
                    Toast.LENGTH_SHORT).show();
        }


        // It is set on both failure paths, so a cancelled or failed call still counts as finished.
        MainActivity.requestDone = true;


        activity.progressView.setVisibility(View.GONE);
    }

}
