package com.beldaro.tamildictionaryoffline;

import android.os.Bundle;

/**
 * Thank-you screen shown on leaving the app. DelayedFinishThread closes it after three seconds.
 */
public class ThankYouActivity extends BasePortraitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeFromPreference();
        setContentView(R.layout.activity_thank_you);
        new DelayedFinishThread(this).start();
    }
}
