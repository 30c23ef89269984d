/*
 * Returns the tapped language to the caller. The item goes into the activity's result intent as
 * the "Lang" extra, is set as the result with the activity's resultCode, and the picker finishes.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.AdapterView;

class SelectLangItemClickListener implements AdapterView.OnItemClickListener {

    final SelectLangActivity activity;

    SelectLangItemClickListener(SelectLangActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast relies on the list's adapter holding Strings, as the ArrayAdapter<String>
        // instances built by SelectLangSearchWatcher do.
        String item = (String) parent.getItemAtPosition(position);
        activity.resultIntent.putExtra("Lang",item);
        // send back the selected language
        activity.setResult(activity.resultCode, activity.resultIntent);
        activity.finish();

    }
}
