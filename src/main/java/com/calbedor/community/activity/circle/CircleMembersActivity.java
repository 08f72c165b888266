/*
 * Lists a circle's followers in a paged RecyclerView and opens a member's profile on tap. The
 * circle id arrives as the "circle_id" intent extra. CircleMemberPresenter loads the pages and
 * reports back through the CircleMemberView methods, which switch the full-page ErrorLayout and
 * the adapter's footer load state. MembersRefreshListener asks for further pages on scroll, gated
 * by the has-more flag kept in showFollowOnly, and a returning profile page can change one
 * member's follow state through onActivityResult.
 */
package com.calbedor.community.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.CircleMemberAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.query.CircleMemberView;
import com.calbedor.community.model.model.CircleMemberModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.circle.CircleMemberPresenter;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class CircleMembersActivity extends ToolBarActivity implements View.OnClickListener, CircleMemberView {
    /**
     * Must equal the literal request code 30001 passed by MemberItemClickListener, since
     * onActivityResult matches on it.
     */
    private static final int REQUEST_PROFILE = 30001;
    int circleId;
    CircleMemberAdapter memberAdapter;
    CircleMemberPresenter memberPresenter;
    /**
     * Set by setHasMore. While it is false, load-more requests only reset the footer instead of
     * fetching.
     */
    boolean showFollowOnly = true;
    private RecyclerView recyclerView;
    private ErrorLayout errorLayout2;
    private BaseRecyclerAdapter.ItemCallback<CircleMemberModel> itemClickListener = new MemberItemClickListener(this);

    private RecyclerScrollListener refreshListener = new MembersRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.circle_follow_members_activity);

        setTitle(R.string.follows);

        EventBus.getDefault().register(this);

        recyclerView = (RecyclerView) findViewById(R.id.common_single_recycler_view);
        errorLayout2 = (ErrorLayout) findViewById(R.id.circle_members_errorlayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(self));

        memberPresenter = new CircleMemberPresenter(self, this);
        memberAdapter = new CircleMemberAdapter(self, memberPresenter, this);
        addPresenter(memberPresenter);
        recyclerView.setAdapter(memberAdapter);

        memberAdapter.setItemCallback(itemClickListener);
        // 滚动到底部时加载更多
        recyclerView.addOnScrollListener(refreshListener);
        recyclerView.setItemAnimator(null);

        // Order matters: initListeners reads circleId before initViews uses it to load the first
        // page. If the extra is missing, circleId stays 0, no load starts, and the state set by
        // initData remains.
        initData();
        initListeners();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PROFILE:
                // Result codes of 1 or less, including RESULT_OK (-1) and RESULT_CANCELED (0), are
                // ignored. Otherwise the uid comes from the extras and the change is taken by an
                // arithmetic shift: 0x1FF (511) gives (511 - 255) >> 8 = 1, while 2 gives -253 >>
                // 8 = -1.
                if (resultCode > 1) {
                    // 不为普通的影响
                    int uid = data.getIntExtra("user_uid", 0);
                    int fansChange = (resultCode - 0xff) >> 8;

                    memberAdapter.updateFollowState(uid, fansChange);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void initListeners() {
        circleId = getIntent().getIntExtra("circle_id", 0);
    }

    @Override
    protected void initData() {
        // 加载数据中。。。
        errorLayout2.setVisibility(View.VISIBLE);
        errorLayout2.setErrorType(2);
    }

    @Override
    public void showMembers(ArrayList<CircleMemberModel> circleArrayList) {
        // 更新主reyclerView
        memberAdapter.setItems(circleArrayList);

        errorLayout2.setErrorType(4);
    }

    @Override
    public void showState(int errorType) {
        // 要设置错误界面的内容
        errorLayout2.setErrorType(errorType);
    }

    @Override
    public void notifyDataChanged() {
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.titlebar_btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        if (circleId > 0) {
            memberPresenter.loadFirstPage(circleId);
        }
    }

    @Override
    public void setHasMore(boolean isFollowReq) {
        showFollowOnly = isFollowReq;

        refreshListener.setHasMore(isFollowReq);
    }

    @Override
    public void showLoadingState() {
        memberAdapter.setLoadState(2);
    }

    @Override
    public void showContentState() {
        memberAdapter.setLoadState(4);
        // The end and failure paths both call onLoadMoreComplete; only the footer state differs, 4
        // versus 3.
        refreshListener.onLoadMoreComplete();
    }

    @Override
    public void showErrorState(String msg) {
        memberAdapter.setLoadState(3);

        refreshListener.onLoadMoreComplete();
    }

    /**
     * EventBus delivers this on the main thread after a login, and the first page is then reloaded
     * for the logged-in user.
     */
    public void onEventMainThread(Event_OnLoginComplete event) {
        if (UserSession.getInstance().isLoggedIn()) {
            // 用户信息重新拉取
            memberPresenter.loadFirstPage(circleId);
        }
    }

    @Override
    public String getPageId() {
        return "3003000";
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

}
