/*
 * Turns a translation reply into the text of MainActivity's meaning view and, in mode 500, stores
 * that text through dbHelper.insertMeaning. The text begins with sourceWord and then adds each
 * returned translation that differs from it, ignoring case, with " / " between parts. The shared
 * translationResults field holds the reply only while it is processed and is then set to null. An
 * unsuccessful status leaves the meaning view and that field as they were, and the progress view
 * is hidden in every case.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.util.Log;
import android.view.View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TranslationCallback implements Callback<List<com.beldaro.tamildictionaryoffline.api.TranslationResult>> {

    final MainActivity activity;
    final com.beldaro.tamildictionaryoffline.data.ListModel listModel;

    TranslationCallback(MainActivity activity, com.beldaro.tamildictionaryoffline.data.ListModel listModel) {
        this.activity = activity;
        this.listModel = listModel;
    }

    @Override
    public void onResponse(Call<List<com.beldaro.tamildictionaryoffline.api.TranslationResult>> call, Response<List<com.beldaro.tamildictionaryoffline.api.TranslationResult>> response) {

        if (response.isSuccessful()) {

            activity.translationResults = response.body();

            if (activity.translationResults != null) {

                Log.d("responce Body Retrofit", activity.translationResults.toString());

                StringBuilder sb = new StringBuilder();
                sb.append(activity.sourceWord).append(" / ");

                // With sourceWord "run" and translations A, run, B the text is "run / A / B". With
                // A, B, run the skipped last entry leaves "run / A / B / ", which is trimmed
                // below.
                int k = 0;
                // An empty list also ends with the separator after sourceWord, so its meaning
                // shows as just sourceWord.
                while (k < activity.translationResults.size()) {

                    if (!activity.translationResults.get(k).getTranslation().equalsIgnoreCase(activity.sourceWord)) {

                        sb.append(activity.translationResults.get(k).getTranslation());

                        if (k < (activity.translationResults.size() - 1)) {
                            sb.append(" / ");
                        }

                    }
                    ++k;
                }
                // A skipped last translation leaves a trailing separator, which is dropped.
                if (sb.toString().endsWith(" / ")) sb.setLength(sb.length() - 3);

                activity.meaningTextView.setText(sb);
                // Only an English to Tamil meaning is saved, under listModel's English, which may
                // differ from sourceWord.
                if (activity.searchMode == 500) activity.dbHelper.insertMeaning(listModel.getEnglish(), sb);
                activity.translationResults.clear();
            }
            else if (activity.searchMode == 500) {
                // No translations returned: keep the original word as its meaning.
                activity.dbHelper.insertMeaning(listModel.getEnglish(), new StringBuilder(activity.sourceWord));
            }
            activity.translationResults = null;
        }

        // Runs for unsuccessful statuses too, so the progress view never stays up once any reply
        // has arrived.
        activity.translationProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<List<com.beldaro.tamildictionaryoffline.api.TranslationResult>> call, Throwable t) {
        // A network or parse failure changes no text and stores nothing; it only hides the
        // progress view.
        activity.translationProgressView.setVisibility(View.GONE);
    }
}
