/*
 * Searches dynamics and replies by keyword through CircleApi and asks for 20 per page.
 * searchKeyword resets pageIndex to 1 when the caller's list is null or empty.
 * SearchResultCallback appends results to that list, advances pageIndex on a full page and updates
 * the CircleSearchView.
 */
package com.calbedor.community.presenter.dynamic;

import android.app.Activity;
import android.view.View;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.interfaces.CircleActionListener;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.data.query.CircleSearchView;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.HashMap;
import java.util.List;

/**
 *动态查找presenter，按关键字分页请求并展示搜索结果
 */
public class DynamicSearchPresenter extends BaseDynamicPresenter {

	private int typeId = 2;
	int pageIndex = 1;
	CircleSearchView callbackView;

	public DynamicSearchPresenter(Activity activity, DynamicPraiseCallback callback, CircleActionListener listener, CircleSearchView callbackView) {
		super(activity, callback, listener);
		this.callbackView = callbackView;
	}

	/**
	 * Always returns true. The result arrives later in SearchResultCallback.
	 */
	public boolean searchKeyword(final String keyword, List<DynamicAndReplyModel> currentList) {

		if (currentList == null || currentList.isEmpty()) {
			pageIndex = 1;
		}

		HashMap<String, Object> parameters = buildSearchParams(keyword, pageIndex);
		CircleApi.getInstance()
						 .getDynamicsAndReplies(parameters, new SearchResultCallback(this, currentList));
		return true;
	}

	private HashMap<String, Object> buildSearchParams(String keyword, int pageIndex) {
		HashMap<String, Object> map = new HashMap<String, Object>(6);
		map.put("keyword", keyword);
		map.put("typeid", typeId);
		map.put("pageindex", pageIndex);
		// Twenty are requested per page, but SearchResultCallback treats any page of 10 or more as
		// full. A reply of 15 items therefore still advances pageIndex.
		map.put("pagesize", 20);
		map.put("uid", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0);
		return map;
	}

	@Override
	public void onLikeClick(int position, DynamicAndReplyModel model, View view) {
		// Likes from search results always use topic type 4.
		likePresenter.like(!model.isLike(), position, model.getDynamicId(), model.getReplyId(), 4, view, true);
	}

	@Override
	public View getFooterView() {
		return null;
	}

	@Override
	public boolean shouldRefreshOnShow() {
		return false;
	}

	public void resetPage() {
		// Lets the caller start a new keyword from page one even when it passes a non-empty list.
		pageIndex = 1;
	}
}
