/*
 * WebView client that hides the activity's search-online layout and shows the WebView each time a
 * page finishes loading.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WikiPediaWebViewClient extends WebViewClient {

    final WikiPediaActivity activity;

    WikiPediaWebViewClient(WikiPediaActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {

        // This shows the WebView that the offline path hid, which is why a successful retry brings
        // the article into view.
        activity.searchOnlineLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }

}
