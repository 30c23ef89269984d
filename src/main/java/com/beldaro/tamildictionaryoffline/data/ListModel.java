/*
 * Holds one offline word entry: an English text, a Hindi-named text, an id and a list position,
 * each read and written through plain accessors.
 */
package com.beldaro.tamildictionaryoffline.data;

public class ListModel {

    private String English;
    private String Hindi;
    /**
     * Id starts at 0 until setId runs, and position defaults to 0 as well. toString prints
     * English, Hindi and Id but leaves out position.
     */
    private int Id = 0;
    private int position;

    public String getEnglish() {
        return this.English;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnglish(String english) {
        this.English = english;
    }

    public int getPosition() {
        return this.position;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setHindi(String hindi) {
        this.Hindi = hindi;
    }

    public String getHindi() {
        return this.Hindi;
    }

    public int getId() {
        return this.Id;
    }

    public String toString() {
        return "ListModel{, English='" + this.English + '\'' + ", Hindi='" + this.Hindi + '\'' + ", Id=" + this.Id + '}';
    }
}
