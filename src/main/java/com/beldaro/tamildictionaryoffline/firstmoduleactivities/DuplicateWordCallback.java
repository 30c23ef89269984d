/*
 * Receives the result of reporting an unmatched word with its timestamp. Both the response and any
 * failure are ignored, so nothing changes on screen.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

class DuplicateWordCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    final WordListCallback owner;

    DuplicateWordCallback(WordListCallback owner) {

        this.owner = owner;
    }

    @Override public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {}

    @Override public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {}

}
