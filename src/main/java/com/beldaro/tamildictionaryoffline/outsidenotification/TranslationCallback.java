/*
 * Handles the online translation reply that showWord requests. It joins hindiWord with each
 * differing translation using " / ", shows the result in meaningText and caches it in WordDatabase
 * against the English word. Once a meaning is cached, later showWord calls for that word read it
 * locally instead of asking again. A failure or unsuccessful response changes nothing.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.util.Log;

import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.api.TranslationResult;

import retrofit2.Response;

import java.util.List;

/**
 * Holds the service whose fields it updates and the word the request was made for.
 */
class TranslationCallback implements retrofit2.Callback<List<TranslationResult>> {
    final FloatingViewService service;
    final ListModel word;

    TranslationCallback(FloatingViewService service, ListModel word) {
        this.service = service;
        this.word = word;
    }

    @Override
    public void onResponse(retrofit2.Call<List<TranslationResult>> call, Response<List<TranslationResult>> response) {

        // Only a successful HTTP response is handled; any other response is dropped silently.
        if (response.isSuccessful()) {
            service.translations = response.body();
            if (service.translations != null) {
                Log.d("responce Body Retrofit", service.translations.toString());
                StringBuilder meaning = new StringBuilder();
                meaning.append(service.hindiWord + " / ");
                for (int i = 0; i < service.translations.size(); i++) {
                    // With hindiWord "A" and translations ["A","B","C"], "A" is skipped and the
                    // result is "A / B / C". With ["B","A"], the text is "A / B / " before
                    // trimming and "A / B" after. An empty list leaves "A / ", which trims to "A".
                    if (!service.translations.get(i).getTranslation().equalsIgnoreCase(service.hindiWord)) {
                        meaning.append(service.translations.get(i).getTranslation());

                        if (i < service.translations.size() - 1) {
                            meaning.append(" / ");
                        }
                    }
                }
                // A skipped last translation leaves a trailing separator, which is dropped.
                if (meaning.toString().endsWith(" / ")) meaning.setLength(meaning.length() - 3);

                service.meaningText.setText(meaning);
                // Caches the joined meaning under the English word as given in the request.
                service.dictionaryDb.insertMeaning(word.getEnglish(), meaning);
                service.translations.clear();
            } else {

                // An empty body caches hindiWord alone, so the word still counts as cached and
                // showWord will not request it again.
                service.dictionaryDb.insertMeaning(word.getEnglish(), new StringBuilder(service.hindiWord));
            }
            // Cleared so the next reply starts fresh.
            service.translations = null;
        }

    }

    @Override
    public void onFailure(retrofit2.Call<List<TranslationResult>> call, Throwable t) {

    }
}
