/*
 * Screen that shows the Wikipedia article for the word passed in the "Searched_Word" extra. With a
 * network connection it loads the article into the WebView right away. Otherwise it hides the
 * WebView and shows a search-online layout whose button retries through WikiPediaSearchListener.
 * WikiPediaWebViewClient hides that layout and reveals the WebView when a page finishes.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beldaro.tamildictionaryoffline.NetworkUtils;
import com.beldaro.tamildictionaryoffline.R;

public class WikiPediaActivity extends AppCompatActivity {

    LinearLayout searchOnlineLayout;

    /**
     * Appends the query to the English Wikipedia wiki path as is, without encoding. Both the
     * initial load and the retry button use this method.
     */
    void loadWikipedia(WebView view, String query)
    {
        view.loadUrl("https://en.wikipedia.org/wiki/"+query);
        // Sets a client whose onPageFinished swaps the search-online layout back to the WebView.
        view.setWebViewClient(new WikiPediaWebViewClient(this));
    }

    /**
     * Adds nothing beyond the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wikipedia);

        WebView view = this.findViewById(R.id.webView1);
        searchOnlineLayout  = findViewById(R.id.search_online);
        Button searchButton = findViewById(R.id.searchButton);
        // Hidden by default; only the offline branch below shows it.
        searchOnlineLayout.setVisibility(View.GONE);

        Toolbar tb = findViewById(R.id.toolbar);
        tb.setNavigationOnClickListener(new WikiPediaCloseListener(this));

        Intent intent = getIntent();
        String query = intent.getStringExtra("Searched_Word");

        // When offline, the WebView stays hidden until a retry load finishes.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            loadWikipedia(view,query);
        } else {
            view.setVisibility(View.GONE);
            searchOnlineLayout.setVisibility(View.VISIBLE);
        }

        // The retry button is wired in both branches and uses the query read above.
        searchButton.setOnClickListener(new WikiPediaSearchListener(this,view,query));
    }
}
