/*
 * Draws a copy of the current section's header over the list after the rows are drawn. onDrawOver
 * finds the nearest header at or above the first visible row and gets a view for it from
 * getHeaderView. That view is built through the list's own adapter and cached in header and
 * headerPosition. onDrawOver shifts it up as the next header row reaches it. Header detection is
 * handed to creators keyed by view type, so registerTypePinnedHeader must be called for a type
 * before its rows can pin.
 */
package com.valnevik.musicalinstruments.tools;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the header row of the section at the top of a RecyclerView drawn over the list while it
 * scrolls; the next header pushes it up. Header rows are the rows of the registered view types
 * whose creator returns true.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * A type without a creator never pins, and registering a type again replaces its creator.
     */
    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    /**
     * Cached holder and the position it was bound to; it is rebuilt only when the pinned position
     * or its view type changes.
     */
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;

    public void registerTypePinnedHeader(int viewType, PinnedHeaderCreator creator) {
        creators.put(viewType, creator);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null || parent.getChildCount() == 0) {
            return;
        }
        // May be NO_POSITION (-1); the loop below then doesn't run and nothing is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        // Walks back from the first visible row to the nearest header; with the first visible row
        // at 7 and headers at 0 and 5, row 5 pins.
        while (position >= 0 && !isPinned(parent, position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        View headerView = getHeaderView(parent, position);
        int offset = 0;
        // Starts at child 1 because child 0 is the row being covered; the first later header among
        // the visible children sets the push-up.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && isPinned(parent, childPosition)) {
                // The offset is negative only when the next header's top is above the pinned
                // header's bottom. With header height 60, a next-header top of 40 gives -20,
                // drawing the header 20px higher; a top of 80 gives 0.
                offset = Math.min(0, child.getTop() - headerView.getHeight());
                break;
            }
        }
        c.save();
        // Draws at the padded top-left, matching the width set in getHeaderView.
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        headerView.draw(c);
        c.restore();
    }

    private boolean isPinned(RecyclerView parent, int position) {
        // Guards NO_POSITION and positions past the adapter's end before asking for a view type.
        if (position == RecyclerView.NO_POSITION || position >= parent.getAdapter().getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = creators.get(parent.getAdapter().getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(position);
        // Creating and binding through the adapter gives the header the same look as its row;
        // bindViewHolder runs only when the cache misses.
        if (header == null || headerPosition != position || header.getItemViewType() != viewType) {
            header = adapter.createViewHolder(parent, viewType);
            adapter.bindViewHolder(header, position);
            headerPosition = position;
        }
        View view = header.itemView;
        // The width excludes horizontal padding; the height is the layout's fixed height if it has
        // one, otherwise as tall as the content measures.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at 0,0 because the view is never attached to the list; onDrawOver moves the
        // canvas instead.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /**
     * create says whether the row at adapterPosition is a header; it is asked again on every draw
     * for each position checked.
     */
    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }
}
