/*
 * Periodic autosave for the publish page. A message with what 30000 makes it check for unsaved
 * content, show a timestamped tip, post activity.delayedTask three seconds later and save drafts.
 * It then sends the same message again through activity.handler 30 seconds later. The loop starts
 * only when something sends the first 30000 message, and it keeps re-arming itself after that.
 */
package com.calbedor.community.activity.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每 30 秒检查一次草稿，保存后显示提示
 *
 */
class DraftSaveHandler extends Handler {

    final DynamicPublishActivity activity;

    DraftSaveHandler(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 30000 is both the message code and, in milliseconds, the interval used for
            // rescheduling below.
            case 30000:
                if (activity.presenter.hasUnsavedContent()) {
                    Date date = new Date();
                    // The pattern gives month-day and hour:minute:second with no year.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
                    String time = format.format(date);

                    RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.content_view_layout);
                    TextView save = (TextView) layout.findViewById(R.id.draft_save_tip);

                    // The tip view is inflated and added centred horizontally only on the first
                    // save; later passes find it by id and reuse it.
                    if (save == null) {
                        save = (TextView) LayoutInflater.from(activity.self).inflate(R.layout.draft_save_tip, null);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layout.addView(save, params);
                    }

                    save.setText(activity.getString(R.string.auto_save_tip, time));
                    save.setVisibility(View.VISIBLE);

                    // The delayed task is posted before saving, so its three seconds count from
                    // when the tip is shown.
                    activity.handler.postDelayed(activity.delayedTask, 3 * 1000);
                    activity.presenter.saveDrafts();
                }
                // This runs whether or not anything was saved, so the check repeats every 30
                // seconds.
                activity.handler.sendEmptyMessageDelayed(30000, 30 * 1000);
                break;
            default:
                break;
        }
    }
}
