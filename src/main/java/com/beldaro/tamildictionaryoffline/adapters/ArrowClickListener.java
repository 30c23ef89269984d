package com.beldaro.tamildictionaryoffline.adapters;

import android.view.View;

/**
 * Delegates to the holder, so the group toggles and the arrow rotates to match.
 */
class ArrowClickListener implements View.OnClickListener {
    final ExpandableAdapter.GroupHolder holder;
    final ExpandableAdapter owner;

    ArrowClickListener(final ExpandableAdapter.GroupHolder gh,
                       final ExpandableAdapter a) {
        this.holder = gh;
        this.owner = a;
    }

    @Override
    public void onClick(View v) {
        holder.toggleArrow();
    }
}
