/*
 * Turns the drag of a service cell into onItemMove calls and reports the start and end of each
 * drag through OnDragVHListener. getMovementFlags gives non-service rows no flags. onMove forwards
 * the adapter positions of each step. onSelectedChanged and clearView bracket a drag, so the
 * listener sees onItemSelected before any moves and onItemFinish after the view is reset.
 */
package com.edu.eduapp.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag of my services in the 5-column grid (any direction). Only services (view type 0)
 * are dragged; the TIPS and EMPTY rows stay put unless a service is moved across them.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    private final EditAppAdapter.OnItemMoveListener moveListener;
    private final EditAppAdapter.OnDragVHListener dragListener;

    public ItemDragHelperCallback(EditAppAdapter.OnItemMoveListener moveListener,
                                  EditAppAdapter.OnDragVHListener dragListener) {
        this.moveListener = moveListener;
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With zero flags, ItemTouchHelper never starts a drag on a TIPS or EMPTY row.
        if (viewHolder.getItemViewType() != 0) return makeMovementFlags(0, 0);
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Returning false while either holder has no adapter position tells ItemTouchHelper that
        // no move happened.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false;
        moveListener.onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is disabled, so the empty onSwiped is never reached.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Fires when a drag starts; the return to idle at the end is reported through clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) dragListener.onItemSelected();
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the dragged view first, and only then is the listener told that
        // the drag ended.
        super.clearView(recyclerView, viewHolder);
        dragListener.onItemFinish();
    }
}
