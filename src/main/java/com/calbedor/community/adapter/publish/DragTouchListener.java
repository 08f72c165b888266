/*
 * Touch handler for a card's sort icon in sort mode; a press starts an ItemTouchHelper drag of
 * that card.
 */
package com.calbedor.community.adapter.publish;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.calbedor.community.adapter.holder.BaseCardHolder;

class DragTouchListener implements View.OnTouchListener {
    final PublishAdapter adapter;

    DragTouchListener(PublishAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {  //拖动开始移动
            // The holder is stored as a tag keyed by the view's own id.
            BaseCardHolder holder = (BaseCardHolder) v.getTag(v.getId());
            adapter.dragHelper.startDrag(holder);
        }
        // Returning true consumes every touch event on the icon, including the ones that follow
        // ACTION_DOWN.
        return true;
    }
}
