/*
 * Holds a source string and a target string with plain accessors; both stay null until set, and
 * there is no toString.
 */
package com.beldaro.tamildictionaryoffline.data;

public class WordPair {

    private String source;
    private String target;

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
