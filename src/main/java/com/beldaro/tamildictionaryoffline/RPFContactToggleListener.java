/*
 * Keeps exactly one contact field visible to match the checked contact button: phone shows the
 * mobile field and hides email, and email does the reverse.
 */
package com.beldaro.tamildictionaryoffline;

import android.view.View;
import android.widget.RadioGroup;

class RPFContactToggleListener implements RadioGroup.OnCheckedChangeListener {
    final RPFActivity activity;

    RPFContactToggleListener(RPFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current checked id instead of checkedId; any id other than the two
        // listed leaves both fields as they were.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.phNo:
                activity.mobileInput.setVisibility(View.VISIBLE);
                activity.emailInput.setVisibility(View.GONE);
                break;

            case R.id.email:
                activity.mobileInput.setVisibility(View.GONE);
                activity.emailInput.setVisibility(View.VISIBLE);
                break;
        }
    }
}
