/*
 * Shows system notices in a list that can be refreshed by pulling or retried through the error
 * layout. On start it cancels the status-bar notification with the receiver's id, asks
 * MessageBadgePresenter to clear the message count remotely, and requests the page after pageIndex
 * through NotifyPresenter. That presenter reports back through setData and setLoadState. pageIndex
 * keeps the page number of the last non-empty result, and isLoadMore chooses between replacing the
 * adapter's rows and scrolling to the top, or prepending the new rows. loadSampleNotices fills the
 * adapter with three fixed notices and sends no request.
 */
package com.calbedor.community.activity.owner;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.NotifyAdapter;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.NotifyView;
import com.calbedor.community.model.model.NotifyModel;
import com.calbedor.community.presenter.profile.MessageBadgePresenter;
import com.calbedor.community.presenter.profile.NotifyPresenter;
import com.calbedor.community.receiver.GexinMessageReceiver;

import java.util.ArrayList;

/** 
 * description：系统通知
 */

public class NotifyActivity extends ToolBarActivity implements NotifyView {
	NotifyAdapter notifyAdapter;
	private NotifyPresenter notifyListPresenter;
	private MessageBadgePresenter notifyPresenter;
	/**
	 * Starts at 0, so the first loadNotifyPage asks for page 1.
	 */
	int pageIndex;
	/**
	 * When false, results replace the rows and the list scrolls to the top; when true, they are
	 * prepended.
	 */
	boolean isLoadMore;

	private AutoLoadMoreListView listView;
	private AHRefreshLayout refreshLayout;
	private ErrorLayout errorLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewById(R.layout.activity_nofity);
		setTitle("通知");
		initViews();
	}

	protected void initViews() {
		// 清除通知栏中的通知
		NotificationManager nfM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the same id as the receiver so the notification it posted is the one removed.
		nfM.cancel(GexinMessageReceiver.NOTIFY_ID);
		notifyPresenter = new MessageBadgePresenter();
		notifyPresenter.clearMessageCountRemote(this, 1, false);

		notifyListPresenter = new NotifyPresenter(this, this);

		notifyAdapter = new NotifyAdapter(this);
		errorLayout = getErrorLayout();
		loadNotifyPage();
		
		listView = (AutoLoadMoreListView) findViewById(R.id.notify_listview);
		listView.setAdapter(notifyAdapter);
		
		refreshLayout = (AHRefreshLayout) findViewById(R.id.refreshlayout);
		// The refresh layout is bound to listView, which it checks to decide when a pull may
		// start.
		refreshLayout.setRefreshListener(listView, new NotifyRefreshListener(this));

		this.errorLayout.setOnLayoutClickListener(new NotifyRetryListener(this));
	}
	
	public void loadNotifyPage() {
		notifyListPresenter.loadNotify(pageIndex + 1);
	}
	
	@Override
	public void setData(NotifyModel model, boolean hasLoadedAll) {
		// A null model or list returns before the list state is changed; the spinner and error
		// layout are still handled by setLoadState.
		if (model == null || model.list == null) {
			return;
		}
		// Set to true for every non-null result, whatever hasLoadedAll says.
		listView.setIsEnd(true);
		// An empty page leaves pageIndex and the rows unchanged, so with pageIndex 2 the next
		// request asks for page 3 again.
		if (model.list.size() > 0) {
			this.pageIndex = model.pageindex;

			if (!isLoadMore) {
				notifyAdapter.setData(model.list);
			} else {
				notifyAdapter.prependData(model.list);
			}

			if (!isLoadMore) {
				scrollToTopDelayed();
			}
		}
	}
	
	@Override
	public void setLoadState(boolean isSuccess, String msg) {
		// Any rows give type 4, no rows give 1 on failure and 3 on success, which is the same rule
		// as the reply list.
		updateErrorLayout(isSuccess);
		if (refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}
		if (!isSuccess) {
			com.calbedor.community.common.utils.ToastUtils.showCustom(msg);
		}
	}
	
	private void updateErrorLayout(boolean isSuccess) {
		if (notifyAdapter != null && notifyAdapter.getCount() > 0) {
			errorLayout.setErrorType(4);
		} else if (!isSuccess) {
			errorLayout.setErrorType(1);
		} else {
			errorLayout.setErrorType(3);
		}
	}

	private void scrollToTopDelayed() {
		// The task gets this activity and runs 300 ms later on the list's message queue.
		listView.postDelayed(new NotifyScrollToBottomTask(this), 300L);
	}

	@Override
	public String getPageId() {
		return "4008000";
	}
	
	@Override
	public boolean isSlidingBackEnabled() {
		return true;
	}

	// 模拟数据测试
	public void loadSampleNotices() {
		ArrayList<NotifyModel.NotifyDetailModel> list = new ArrayList<>();
		NotifyModel.NotifyDetailModel model1 = new NotifyModel.NotifyDetailModel();
		model1.notice_content = "您好,您于12月24日23：24发布的内容涉嫌发布垃圾广告，根据《车主社区公约》的相关规定 ，此内容已被删除，给您带来的不便请您谅解";
		model1.create_time = "2016-04-15 18:45:26";
		NotifyModel.NotifyDetailModel model2 = new NotifyModel.NotifyDetailModel();
		model2.notice_content = "您好,您于12月24日23：24发布的内容涉嫌发布垃圾广告，根据《车主社区公约》的相关规定 ，此内容已被删除，给您带来的不便请您谅解,<a href=“http://community.example/content/html/convention.html”>车主社区公约</a>";
		model2.create_time = "2016-04-15 18:45:26";
		NotifyModel.NotifyDetailModel model3 = new NotifyModel.NotifyDetailModel();
		model3.notice_content = "您好<a href=“https://www.baidu.com”>车主社区公约</a>3333333";
		model3.create_time = "2016-04-15 18:45:26";

		list.add(model1);
		list.add(model2);
		list.add(model3);
		
		// Type 4 is chosen before the rows are set, so the sample list is not covered by the error
		// layout.
		if (notifyAdapter != null) {
			errorLayout.setErrorType(4);
		}
		this.notifyAdapter.setData(list);
	}
}
