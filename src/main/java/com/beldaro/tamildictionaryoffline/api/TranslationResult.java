/*
 * Holds one translation row that Gson parses from the server's JSON: key "0" fills word and key
 * "TRANSLATION" fills translation. A field stays null when its key is absent, and there are no
 * setters.
 */
package com.beldaro.tamildictionaryoffline.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationResult {

    @Expose
    @SerializedName(value = "0")
    private String word;
    @Expose
    @SerializedName(value = "TRANSLATION")
    private String translation;

    public String getWord() {
        return this.word;
    }

    public String getTranslation() {
        return this.translation;
    }

    public String toString() {
        return "WordRetroModel{_0='" + this.word + '\'' + ", tRANSLATION='" + this.translation + '\'' + '}';
    }
}
