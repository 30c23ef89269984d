/*
 * Handles a tap in the language list. The tapped item's text decides which locale the owning
 * activity switches to, and the choice is saved under the "applang" key through the activity's
 * preferences editor.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.view.View;
import android.widget.AdapterView;

import com.beldaro.tamildictionaryoffline.R;

class ChangeLanguageItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeLanguageActivity activity;

    ChangeLanguageItemClickListener(ChangeLanguageActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Items are matched by their displayed text. The item equal to the string resource to
        // switches to the locale code in local_lang and is saved as "Meaning".
        if (parent.getItemAtPosition(position).toString().equals(activity.getResources().getString(R.string.to))) {
            activity.changeLanguage(activity.getResources().getString(R.string.local_lang));
            activity.preferencesEditor.putString("applang", "Meaning");
            activity.preferencesEditor.apply();
        }
        // This is a separate check, not an else. An item reading exactly "English" switches to
        // "en", and text matching neither case changes nothing.
        if (parent.getItemAtPosition(position).toString().equals("English")) {
            activity.changeLanguage("en");
            activity.preferencesEditor.putString("applang", "English");
            activity.preferencesEditor.apply();
        }

    }
}
