/*
 * Finishes the thank-you screen three seconds after the thread starts and sets
 * MainActivity.thankYouShown first. If the sleep is interrupted, the screen still finishes but the
 * flag stays unset.
 */
package com.beldaro.tamildictionaryoffline;

import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

class DelayedFinishThread extends Thread {
    final ThankYouActivity thankYouActivity;

    DelayedFinishThread(ThankYouActivity thankYouActivity) {
        this.thankYouActivity = thankYouActivity;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            MainActivity.thankYouShown = true;
            this.thankYouActivity.finish();
        } catch (InterruptedException e) {
            try {
                e.printStackTrace();
            } finally {
                this.thankYouActivity.finish();
            }
        }
    }
}
