/*
 * Starts the blink animation on the sound icon for every click, and speaks the word of the day
 * only when the clicked view is that icon.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.view.View;

class SoundClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    SoundClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.homeFragment.soundIcon.startAnimation(this.homeFragment.blinkAnimation);
        // HomeFragment attaches this listener to soundIcon, so clicks on the icon pass this check
        // and reach speakWord.
        if (view == this.homeFragment.soundIcon) {
            this.homeFragment.speakWord();
        }

    }
}
