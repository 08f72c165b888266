/*
 * Lets the user reorder items by dragging vertically. Long-press dragging and swiping are turned
 * off, so a drag begins only when code calls ItemTouchHelper.startDrag. Accepted moves are passed
 * to the ProgressView. Each holder is told through PublishItemListener when its drag begins and
 * ends, so every holder in the list must implement that interface.
 */
package com.calbedor.community.manager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.calbedor.community.adapter.holder.PublishItemListener;
import com.calbedor.community.publish.view.ProgressView;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ProgressView itemMover;
    public static final float DRAG_ALPHA = 1.0F;

    public ItemMoveCallback(ProgressView itemMover) {
        this.itemMover = itemMover;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 are ItemTouchHelper.UP | DOWN, and swipe flags are 0.
        return makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The move is refused when either holder's getAdapterPosition() is 0. Otherwise the target's value is
        // passed first, then the dragged holder's.
        if (target.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() == 0) {
            return false;
        }
        itemMover.onProgressChanged(target.getAdapterPosition(), viewHolder.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder with ACTION_STATE_IDLE when a drag is released, so
        // the cast runs only for an active drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((PublishItemListener) viewHolder).onEditEnd();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called once the dragged item has settled, pairing with the onEditEnd call made when the
        // drag began.
        super.clearView(recyclerView, viewHolder);
        ((PublishItemListener) viewHolder).onEditStart();
    }
}
