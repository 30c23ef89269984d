/*
 * Dialog button handler that finishes the Hangman activity and then asks that activity to show its
 * interstitial ad.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;

class HangmanExitDialogListener implements DialogInterface.OnClickListener {

    final HangmanActivity activity;

    HangmanExitDialogListener(HangmanActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        activity.showInterstitialAd();
    }
}
