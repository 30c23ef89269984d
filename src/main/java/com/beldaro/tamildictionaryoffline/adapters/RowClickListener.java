/*
 * Handles a tap anywhere on a group row that has an arrow by asking that row's holder to toggle
 * its group and rotate the arrow to match.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final ExpandableAdapter.GroupHolder holder;
    final ExpandableAdapter owner;

    RowClickListener(final ExpandableAdapter.GroupHolder holder,
                     final ExpandableAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        holder.toggleArrow();
    }
}
