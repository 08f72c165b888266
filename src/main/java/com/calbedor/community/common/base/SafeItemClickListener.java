/*
 * Debounces list item clicks the same way: an item click within 200 ms of the last accepted one is
 * ignored.
 */
package com.calbedor.community.common.base;

import android.view.View;
import android.widget.AdapterView;

public abstract class SafeItemClickListener implements AdapterView.OnItemClickListener {
    long lastClickTime = 0L;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (System.currentTimeMillis() - lastClickTime > 200L) {
            onIntervalItemClick(parent, view, position, id);
            // Stamped after the handler returns, so the handler's run time adds to the blocked
            // window.
            lastClickTime = System.currentTimeMillis();
        }
    }

    public abstract void onIntervalItemClick(AdapterView<?> parent, View view, int position, long id);
}
