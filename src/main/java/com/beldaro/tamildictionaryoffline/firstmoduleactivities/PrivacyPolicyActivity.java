/*
 * Shows the privacy policy by loading a bundled HTML page from the app's assets folder into a
 * WebView, with no network needed.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.beldaro.tamildictionaryoffline.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private WebView privacyWebView;


    /**
     * Name of the HTML file in the assets folder, joined to the asset URL prefix when the page
     * loads.
     */
    private static final String PRIVACY_POLICY_FILE = "privacy_policy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        privacyWebView = findViewById(R.id.privacy_web);

        privacyWebView.loadUrl("file:///android_asset/" + PRIVACY_POLICY_FILE);
    }

}
