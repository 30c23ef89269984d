package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

/**
 * Both overrides have empty bodies, so the insertDuplicateWord outcome is discarded.
 */
class UnusedCallbackAlt implements g.d<d.O> {

    final WordListCallback owner;

    UnusedCallbackAlt(WordListCallback owner) {

        this.owner = owner;
    }

    @Override public void a(g.b<d.O> call, g.u<d.O> response) {}

    @Override public void a(g.b<d.O> call, Throwable t) {}

}
