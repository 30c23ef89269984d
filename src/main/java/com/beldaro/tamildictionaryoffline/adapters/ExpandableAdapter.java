/*
 * Keeps a flat list of items in which each group item is followed by its children, up to the next
 * group, and shows only the groups plus the children of expanded groups. setItems resets the view
 * to groups only. expandGroup and collapseGroup insert or remove a group's children in the visible
 * list and notify the RecyclerView of that range, and toggleGroup picks between them by the
 * expanded state. visibleItems and groupPositions stay parallel: entry k of groupPositions holds
 * the index in items of visible row k, and expandedStates is keyed by that index.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter<T extends ExpandableAdapter.TypedItem>
        extends RecyclerView.Adapter<ExpandableAdapter.BaseHolder> {

    // items are the set(list) of full items.
    // visibleItems are set(list) of visible items.
    protected List<T> items = new ArrayList<>();
    protected List<T> visibleItems = new ArrayList<>();
    private List<Integer> groupPositions = new ArrayList<>();
    private SparseIntArray expandedStates = new SparseIntArray();
    /**
     * A mode of 1 makes expanding a group collapse every other expanded group; with any other
     * value several groups can stay open.
     */
    private int mode;

    public ExpandableAdapter(Context ctx) {
        super();
        context = ctx;
    }

    protected Context context;

    public static void resetArrow(View view) {
        // Both arrow helpers rotate to an absolute angle over 150 ms: resetArrow to 0 degrees,
        // flipArrow to 180.
        view.animate().setDuration(150).rotation(0);
    }

    public static void flipArrow(View view) {
        view.animate().setDuration(150).rotation(180);
    }

    @Override
    public int getItemCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).viewType;
    }

    @Override
    public long getItemId(int position) {
        // The id is the visible position, so ids shift as groups expand and collapse.
        return position;
    }

    protected View inflateView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    public void collapseGroup(int groupAdapterPosition, boolean animate) {
        // The children start right after the group's index in items. For example, with items G c c
        // G, collapsing visible row 0 removes visible row 1 twice, since each removal shifts the
        // next child into row 1, and the loop stops when it reaches index 3, the next group.
        // toggleGroup and collapseOthers call this only for groups that isGroupExpanded reports as
        // open.
        int viewPosition = groupPositions.get(groupAdapterPosition) + 1;
        int count = 0;

        while (viewPosition < items.size() && (items.get(viewPosition).viewType != TypedItem.GROUP_VIEW_TYPE)) {
            count++;
            visibleItems.remove(groupAdapterPosition + 1);
            groupPositions.remove(groupAdapterPosition + 1);
            viewPosition++;
        }

        notifyItemRangeRemoved(groupAdapterPosition + 1, count);

        // expandedStates is keyed by the group's index in items rather than by its visible row, so
        // the stored state stays correct when rows above the group shift.
        expandedStates.delete(groupPositions.get(groupAdapterPosition));

        if (animate)
            notifyItemChanged(groupAdapterPosition);
    }

    public void expandGroup(int groupAdapterPosition, boolean animate) {
        int viewPosition = groupPositions.get(groupAdapterPosition) + 1;
        int count = 0;

        while (viewPosition < items.size() && (items.get(viewPosition).viewType != TypedItem.GROUP_VIEW_TYPE)) {
            count++;
            // Each child goes in just after the previous one, so for a group at visible row 2 with
            // two children they land at rows 3 and 4, and groupPositions records their indexes in
            // items.
            visibleItems.add(groupAdapterPosition + count, items.get(viewPosition));
            groupPositions.add(groupAdapterPosition + count, viewPosition++);
        }

        notifyItemRangeInserted(groupAdapterPosition + 1, count);

        expandedStates.put(groupPositions.get(groupAdapterPosition), 1);

        if (animate)
            notifyItemChanged(groupAdapterPosition);
    }

    public boolean toggleGroup(int position, boolean animate) {
        if (isGroupExpanded(position)) {
            collapseGroup(position, animate);
            return false;
        } else {
            expandGroup(position, animate);
            if (mode == 1) {
                collapseOthers(position);
            }
        }
        return true;
    }

    public void collapseOthers(int position) {
        // Walks from the last visible row upward, so removing a group's children only shifts rows
        // that have already been visited, and the kept position stays valid.
        for (int i = visibleItems.size() - 1; i >= 0; i--)
            if (i != position)
                if (getItemViewType(i) == TypedItem.GROUP_VIEW_TYPE)
                    if (isGroupExpanded(i))
                        collapseGroup(i, true);
    }

    protected boolean isGroupExpanded(int groupAdapterPosition) {
        // A stored 1 means expanded; a missing key returns the default -1, which means collapsed.
        return expandedStates.get(groupPositions.get(groupAdapterPosition), -1) >= 0;
    }

    public void setSelectionMode(int mode) {
        this.mode = mode;
    }

    public static class TypedItem {
        public static final int GROUP_VIEW_TYPE = 1000;

        public TypedItem(int viewType) {
            this.viewType = viewType;
        }

        public int viewType;
    }

    public class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }

    }

    public class GroupHolder extends BaseHolder {

        ImageView arrow;

        public GroupHolder(View v) {
            super(v);
            // With this constructor a tap anywhere on the row toggles the group, and no arrow is
            // involved.
            v.setOnClickListener(new ExpandToggleListener(this, ExpandableAdapter.this));
        }

        public GroupHolder(View itemView, ImageView arrow) {
            super(itemView);
            this.arrow = arrow;
            arrow.setOnClickListener(new ArrowClickListener(this, ExpandableAdapter.this));
            itemView.setOnClickListener(new RowClickListener(this, ExpandableAdapter.this));
        }

        protected void toggleArrow() {
            // toggleGroup returns true when the group ends up expanded, so the arrow is flipped
            // for open groups and reset for closed ones.
            if (toggleGroup(getAdapterPosition(), false))
                flipArrow(arrow);
            else
                resetArrow(arrow);
        }
    }

    /**
     * Groups are found by GROUP_VIEW_TYPE; for example, items G c G c c give visible rows [G, G]
     * and groupPositions [0, 2]. All expanded states are cleared, so every group starts collapsed.
     */
    public void setItems(List<T> items) {
        this.items = items;
        List<T> groupItems = new ArrayList<>();

        expandedStates.clear();
        groupPositions.clear();

        for (int i = 0; i < items.size(); i++)
            if (items.get(i).viewType == TypedItem.GROUP_VIEW_TYPE) {
                groupPositions.add(i);
                groupItems.add(items.get(i));
            }

        this.visibleItems = groupItems;
        notifyDataSetChanged();
    }
}
