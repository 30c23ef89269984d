/*
 * Confirmed-delete handler for search history. It wipes all rows through HistoryDbHelper, shows a
 * toast, then logs event_delete_history with eventValue put under event_parameter in the
 * activity's shared eventBundle.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;

class SettingDeleteHistoryListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    final int eventValue;

    SettingDeleteHistoryListener(SettingActivity act,int eventValue)
    {
        this.activity=act;
        this.eventValue = eventValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new HistoryDbHelper(activity).clearAll();
        Toast.makeText(activity,"All items delted ! Go to Home to refresh page.", Toast.LENGTH_SHORT).show();
        // Overwrites any previous value under this key in the reused bundle before the event is
        // logged.
        activity.eventBundle.putInt(activity.getResources().getString(R.string.event_parameter),eventValue);
        activity.analytics.logEvent(activity.getResources().getString(R.string.event_delete_history),activity.eventBundle);
    }
}
