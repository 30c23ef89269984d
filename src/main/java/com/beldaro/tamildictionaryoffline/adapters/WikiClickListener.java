/*
 * Opens WikiPediaActivity for the adapter's searchWord, passed under the "Searched_Word" extra,
 * when the Wikipedia row is tapped. If the adapter's context is FloatingViewService or
 * CopyWordSearchService, the intent gets FLAG_ACTIVITY_NEW_TASK and that service stops itself
 * after the launch. Any other context simply starts the activity.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Intent;
import android.view.View;

import com.beldaro.tamildictionaryoffline.copywordsearch.CopyWordSearchService;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.WikiPediaActivity;
import com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewService;

class WikiClickListener implements View.OnClickListener {

    /**
     * Kept so that context and searchWord are read at click time, not when the listener is built.
     */
    final ResultAdapter.WikiHolder holder;

    WikiClickListener(ResultAdapter.WikiHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent showWikiActivity = new Intent(holder.adapter().context, WikiPediaActivity.class);
        if (holder.adapter().context instanceof FloatingViewService) {
            // A Service has no task of its own, so starting an activity from it requires this
            // flag.
            showWikiActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showWikiActivity.putExtra("Searched_Word", holder.adapter().searchWord);
            holder.adapter().context.startActivity(showWikiActivity);
            ((FloatingViewService) holder.adapter().context).stopSelf();
        } else if (holder.adapter().context instanceof CopyWordSearchService) {
            showWikiActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showWikiActivity.putExtra("Searched_Word", holder.adapter().searchWord);
            holder.adapter().context.startActivity(showWikiActivity);
            ((CopyWordSearchService) holder.adapter().context).stopSelf();
        } else {

            showWikiActivity.putExtra("Searched_Word", holder.adapter().searchWord);
            holder.adapter().context.startActivity(showWikiActivity);
        }
    }
}
