/*
 * Receives the result of reporting an unmatched search word. Both the response and any failure are
 * ignored, so the search screen is unaffected.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

class UniqueWordCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    final WordListCallback owner;

    UniqueWordCallback(WordListCallback owner) {

        this.owner = owner;
    }

    @Override public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {}

    @Override public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {}

}
