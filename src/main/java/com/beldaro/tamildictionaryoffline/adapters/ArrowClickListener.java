/*
 * Handles a tap on a group row's arrow image by asking that row's holder to toggle its group and
 * rotate the arrow to match.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.view.View;

class ArrowClickListener implements View.OnClickListener {
    final ExpandableAdapter.GroupHolder holder;
    final ExpandableAdapter owner;

    ArrowClickListener(final ExpandableAdapter.GroupHolder holder,
                       final ExpandableAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.toggleArrow();
    }
}
