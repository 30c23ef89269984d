/*
 * Pairs an English word with its meaning as two strings that stay null until set. toString wraps
 * both in quote marks, so a null value prints as the text null.
 */
package com.beldaro.tamildictionaryoffline.data;

public class Word {
    private String english;
    private String meaning;

    public String getEnglish() {
        return this.english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getMeaning() {
        return this.meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String toString() {
        return "Word{english='" + this.english + '\'' + ", meaning='" + this.meaning + '\'' + '}';
    }
}
