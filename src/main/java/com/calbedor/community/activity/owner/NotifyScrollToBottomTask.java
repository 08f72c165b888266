/*
 * Runnable that selects the last row of the notify list by its position.
 */
package com.calbedor.community.activity.owner;

import android.widget.ListView;

import com.calbedor.community.R;

/**
 * 通知 -- 首次加载后滚到列表最后一条
 */
class NotifyScrollToBottomTask implements Runnable {
    final NotifyActivity activity;

    NotifyScrollToBottomTask(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ListView listView = (ListView) activity.findViewById(R.id.notify_listview);
        // count - 1 is the last index; with no rows it is -1.
        listView.setSelection(listView.getCount() - 1);
    }
}
