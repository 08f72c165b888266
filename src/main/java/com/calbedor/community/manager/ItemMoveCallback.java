package com.calbedor.community.manager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.calbedor.community.adapter.holder.PublishItemListener;
import com.calbedor.community.publish.view.ProgressView;

/**
 * Forwards drag moves to ProgressView.onProgressChanged and calls onEditStart and onEditEnd on the
 * holders. Holders must implement PublishItemListener, or the casts throw ClassCastException.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ProgressView itemMover;
    public static final float DRAG_ALPHA = 1.0F;

    public ItemMoveCallback(ProgressView itemMover) {
        this.itemMover = itemMover;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return b(3, 0);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The move is refused when either holder's f() is 0. Otherwise the target's value is
        // passed first, then the dragged holder's.
        if (target.f() == 0 || viewHolder.f() == 0) {
            return false;
        }
        itemMover.onProgressChanged(target.f(), viewHolder.f());
        return true;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Every non-idle state ends editing on the holder before the superclass call.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((PublishItemListener) viewHolder).onEditEnd();
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Editing is marked as started only after the superclass has done its own work.
        super.c(recyclerView, viewHolder);
        ((PublishItemListener) viewHolder).onEditStart();
    }
}
