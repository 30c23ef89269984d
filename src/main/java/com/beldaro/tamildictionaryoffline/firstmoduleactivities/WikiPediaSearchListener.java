/*
 * Retry handler for the Wikipedia screen's search button. It reloads the article for the word
 * captured at construction when the network is available, and otherwise shows a toast asking the
 * user to connect.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.beldaro.tamildictionaryoffline.NetworkUtils;

class WikiPediaSearchListener implements View.OnClickListener {

    final WikiPediaActivity activity;

    final WebView webView;

    final String searchWord;

    WikiPediaSearchListener(WikiPediaActivity act,WebView view,String query)
    {
        this.activity=act;
        this.webView=view;
        this.searchWord=query;
    }

    @Override
    public void onClick(View view) {

        // Connectivity is checked again on each click, so a retry made after reconnecting loads
        // the page.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadWikipedia(webView, searchWord);
        } else {
            Toast.makeText(activity.getApplicationContext(), "You are not connected to internet. Please connect.", Toast.LENGTH_SHORT).show();
        }

    }
}
