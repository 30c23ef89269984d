/*
 * Handles a tap on a group row built without an arrow by toggling the group at the holder's
 * current adapter position, with no extra row refresh.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final ExpandableAdapter.GroupHolder holder;
    final ExpandableAdapter owner;

    ExpandToggleListener(final ExpandableAdapter.GroupHolder holder,
                         final ExpandableAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleGroup(holder.getAdapterPosition(), false);
    }
}
