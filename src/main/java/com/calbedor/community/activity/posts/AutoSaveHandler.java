/*
 * Runs the post editor's auto-save loop and a scroll request on the activity's handler. For
 * message 30000 it saves the draft through the presenter when there is content, shows a save-time
 * tip and posts the activity's scrollRunnable. It then queues the same message again, so the save
 * check repeats for as long as that message keeps being handled.
 */
package com.calbedor.community.activity.posts;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class AutoSaveHandler extends Handler
{
  final PostsPublishActivity activity;

  AutoSaveHandler(PostsPublishActivity postspublishactivity)
  {
      activity = postspublishactivity;
  }

  public void handleMessage(Message message)
  {
      switch (message.what) {
         case 30000:
        	  // Save the draft if needed, show a timed tip, then schedule the next auto-save
        	  if(activity.presenter.hasContent()) {
	              Date date = new Date();
	              // The pattern gives month-day hour:minute:second with no year, which is then put
	              // into the auto_save_tip string.
	              SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
	              String time = format.format(date);
	              RelativeLayout layout = (RelativeLayout)activity.findViewById(R.id.content_view_layout);
	              TextView tipView = (TextView)layout.findViewById(R.id.draft_save_tip);
	              // The tip view is only inflated and added on the first save; later saves find it
	              // in the layout and reuse it.
	              if(tipView == null) {
	            	  tipView = (TextView)LayoutInflater.from(activity.self).inflate(R.layout.draft_save_tip, null);
	                  // -2 is WRAP_CONTENT for both sides, and rule 14 is CENTER_HORIZONTAL, so
	                  // the tip sits centred across the layout.
	                  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
	                  params.addRule(14);
	                  layout.addView(tipView, params);
	              }

	              tipView.setText(activity.getString(R.string.auto_save_tip, new Object[]{time}));
	              tipView.setVisibility(0);
	              activity.handler.postDelayed(activity.scrollRunnable, 3000);
	              activity.presenter.saveDraft();
        	  }

        	  // This runs even when there is nothing to save, so the check keeps repeating every
        	  // 30000 ms (30 seconds).
        	  activity.handler.sendEmptyMessageDelayed(30000, 30000);
        	  break;
          // Message 30001 scrolls the list smoothly to the adapter's focused position.
          case 30001:
        	  activity.recyclerView.smoothScrollToPosition(activity.adapter.getFocusedPosition());
        	  break;
          default:
              break;
      }
  }
}
