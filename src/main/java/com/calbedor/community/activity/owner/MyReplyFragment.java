/*
 * Shows the current user's replies in a list that loads in pages through ReplyListPresenter, which
 * reports back into setData and setLoadState as the ReplyListView. Views are looked up in
 * onCreateView, and the adapter and presenter are created later in onActivityCreated, so both
 * steps must run before any result arrives. Whether a result replaces or extends the list depends
 * on whether the refresh layout is refreshing at that moment. setLoadState then stops the refresh
 * or load-more spinner and picks the error layout's state from the adapter's row count.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.ReplyListAdapter;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.ReplyListView;
import com.calbedor.community.model.model.ReplyListModel;
import com.calbedor.community.presenter.profile.ReplyListPresenter;

/** 
 * description：车主 --> 我回复的
 */
public class MyReplyFragment extends BaseFragment implements OnClickListener, ReplyListView {
	/**
	 * Created in initData with this fragment as its view, so its results arrive through setData
	 * and setLoadState.
	 */
	ReplyListPresenter replyPresenter;
	ReplyListAdapter replyAdapter;
	/**
	 * Holds the last model accepted by setData.
	 */
	ReplyListModel replyListModel;
	private AutoLoadMoreListView replyListView;
	private AHRefreshLayout refreshLayout;
	private ErrorLayout errorLayout;
	private View rootView;
	
	@Override
	@NonNull
	protected ActivityLifecycle getPresenter() {
		return new BaseComponent();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the fragment container attaches the returned view.
		rootView = inflater.inflate(R.layout.owner_reply_fragment, null);
		initViews();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	
	private void initViews() {
		this.errorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
		// Type 2 is shown until the first setLoadState replaces it through updateErrorLayout.
		errorLayout.setErrorType(2);
		this.replyListView = (AutoLoadMoreListView) rootView.findViewById(R.id.myreplylist);
		this.refreshLayout = (AHRefreshLayout) rootView.findViewById(R.id.refreshlayout);

		// Each listener is given this fragment so it can call back into it.
		replyListView.setLoadMoreListener(new MyReplyLoadMoreListener(this));
		refreshLayout.setRefreshListener(replyListView, new MyReplyRefreshListener(this));
		replyListView.setOnItemClickListener(new MyReplyItemClickListener(this));

		this.errorLayout.setOnLayoutClickListener(new MyReplyRetryListener(this));
	}
	
	private void initData() {
		replyAdapter = new ReplyListAdapter(getActivity());
		replyListView.setAdapter(replyAdapter);
		// 初始化回复列表presenter
		replyPresenter = new ReplyListPresenter(getActivity(), this);
		// The first request is made only after the adapter is attached, so its result finds
		// replyAdapter already set.
		replyPresenter.loadReplyList(20,1,"0");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
	@Override
	public void setData(ReplyListModel model, boolean hasMore) {
		// A result that arrives while isAdded() is false is dropped entirely, including the
		// model.
		if (isAdded()) {
			this.replyListModel = model;
			// A running refresh replaces the rows; otherwise, as on the first load or a load-more,
			// the page is appended to what is already shown.
			if (refreshLayout.isRefreshing()) {
				replyAdapter.setReplies(model.getReplyList().getList());
			} else {
				replyAdapter.addReplies(model.getReplyList().getList());
			}
			replyAdapter.notifyDataSetChanged();

			replyListView.setIsEnd(hasMore);
		}
	}
	
	@Override
	public void setLoadState(boolean isSuccess, String msg) {
		// Runs before the spinners stop, and uses the row count left by setData.
		updateErrorLayout(isSuccess);
		if (refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}
		// Ends the load-more footer started by the list's load-more listener.
		if (replyListView.isLoading()) {
			replyListView.onLoadComplete();
		}
		if (!isSuccess) {
			ToastUtils.showCustom(msg);
		}
	}

	@Override
	public void showError(String msg) {
		ToastUtils.showCustom(msg);
	}
	
	private void updateErrorLayout(boolean isSuccess) {
		// Any rows give type 4 even on failure, so a failed refresh keeps old rows visible; no
		// rows give 1 on failure and 3 on success, and a null adapter counts as no rows.
		if (replyAdapter != null && replyAdapter.getCount() > 0) {
			errorLayout.setErrorType(4);
		} else if (!isSuccess) {
			errorLayout.setErrorType(1);
		} else {
			errorLayout.setErrorType(3);
		}
	}

	//供外部调用 回到顶部
	public void scrollToTop() {
		replyListView.smoothScrollToPosition(0);
	}
}
