/*
 * Confirmed-delete handler for favourites. It clears every stored favourite through
 * FavoriteHistoryDbHelper, shows a toast, then logs the event_delete_favourite analytics event
 * with eventValue stored under the event_parameter key in the activity's shared eventBundle.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;

class SettingDeleteFavouriteListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    final int eventValue;

    SettingDeleteFavouriteListener(SettingActivity act, int eventValue)
    {
        this.activity=act;
        this.eventValue = eventValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new FavoriteHistoryDbHelper(activity).clearAll();

        Toast.makeText(activity, "All items delted ! Go to Home to refresh page.", Toast.LENGTH_SHORT).show();
        // This writes into the activity's reused bundle, so any earlier value under this key is
        // overwritten before logging.
        activity.eventBundle.putInt(activity.getResources().getString(R.string.event_parameter),eventValue);
        activity.analytics.logEvent(activity.getResources().getString(R.string.event_delete_favourite),activity.eventBundle);
    }
}
