package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

/**
 * Both overrides have empty bodies, so the insertUniqueWord outcome is discarded.
 */
class UnusedCallback implements g.d<d.O> {

    final WordListCallback owner;

    UnusedCallback(WordListCallback owner) {

        this.owner = owner;
    }

    @Override public void a(g.b<d.O> call, g.u<d.O> response) {}

    @Override public void a(g.b<d.O> call, Throwable t) {}

}
