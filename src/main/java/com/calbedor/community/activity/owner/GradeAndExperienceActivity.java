/*
 * Shows the user's level, experience points and a paged list of rating records under a full-screen
 * header. onCreate runs initHeader first, which creates MyLevelPresenter, and only then the list
 * setup, whose last step asks the presenter for a page. Reversing the two would call a null
 * presenter. The presenter answers through the MyLevelView callbacks setData and setLoadState.
 * These fill the header, replace or append list rows depending on whether a pull-to-refresh is
 * active, and set the error layout.
 */
package com.calbedor.community.activity.owner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.adapter.LevelStatusAdapter;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.MyLevelView;
import com.calbedor.community.model.model.MyLevelModel;
import com.calbedor.community.presenter.profile.MyLevelPresenter;

/**
 * 功能描述：我的等级和经验值
 */
public class GradeAndExperienceActivity extends BaseActivity implements View.OnClickListener, MyLevelView{
    private AHRefreshLayout refreshLayout;
    private ErrorLayout errorLayout;
    private AutoLoadMoreListView listView;
    private LevelStatusAdapter adapter;
    /**
     * Holds the last page number reported by the server. It is 0 before any response, so the first
     * request asks for page 1.
     */
    int pageIndex = 0;

    private RelativeLayout headerLayout;
    private ImageView backButton;
    private TextView ruleText;
    private TextView titleText;
    private TextView levelText;
    private TextView levelNumText;
    private TextView updateMarkText;

    private MyLevelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenContentViewRes(R.layout.activity_grade_and_experience);
        initHeader();
        enableTranslucentStatus();
    }

    private void enableTranslucentStatus() {
        // Despite its name, this method wires up the list, adapter, load-more, refresh and reload
        // listeners, and starts the first load through initContentLayout.
        listView = (AutoLoadMoreListView) findViewById(R.id.reply);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        adapter = new LevelStatusAdapter();
        listView.setAdapter(adapter);
        initContentLayout();

        refreshLayout = (AHRefreshLayout) findViewById(R.id.refreshlayout);
        listView.setIsOpenThread(false);
        listView.setLoadMoreListener(new GradeLoadMoreListener(this));
        refreshLayout.setRefreshListener(listView, new GradeRefreshListener(this));
        errorLayout.setOnLayoutClickListener(new GradeReloadClickListener(this));
    }

    private void initHeader() {
        presenter = new MyLevelPresenter(this, this);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        backButton = (ImageView) findViewById(R.id.back);
        ruleText = (TextView) findViewById(R.id.rule);
        titleText = (TextView) findViewById(R.id.title);
        levelText = (TextView) findViewById(R.id.level_text);
        levelNumText = (TextView) findViewById(R.id.level_num);
        updateMarkText = (TextView) findViewById(R.id.update_mark);

        backButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);

        // On API 19 and later, the title, back and rule views get a 35dp top margin and a 10dp
        // right margin, and the level number a 60dp top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            titleLayoutParams.topMargin = DisplayUtils.dpToPx(35.0f);
            titleLayoutParams.rightMargin = DisplayUtils.dpToPx(10.0f);
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            backLayoutParams.topMargin = DisplayUtils.dpToPx(35.0f);
            backLayoutParams.rightMargin = DisplayUtils.dpToPx(10.0f);
            RelativeLayout.LayoutParams rulerLayoutParams = (RelativeLayout.LayoutParams) ruleText.getLayoutParams();
            rulerLayoutParams.topMargin = DisplayUtils.dpToPx(35.0f);
            rulerLayoutParams.rightMargin = DisplayUtils.dpToPx(10.0f);
            RelativeLayout.LayoutParams levelNumLayoutParams = (RelativeLayout.LayoutParams) levelNumText.getLayoutParams();
            levelNumLayoutParams.topMargin = DisplayUtils.dpToPx(60.0f);
        }
    }

    public void initContentLayout() {
        // Always requests the page after pageIndex: after a response with pageindex 2, the next
        // call asks for page 3. The second argument is passed unchanged as "0".
        presenter.loadMyLevel(pageIndex + 1,"0");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.rule:
                Intent web = new Intent(this, AHWebViewActivity.class);
                web.putExtra("pageUrl", "http://owners.example/user/userratings.html");
                web.putExtra("title", "等级/经验规则");
                startActivity(web);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    public void setData(MyLevelModel result,boolean isEnd) {
        if (result != null) {
            levelNumText.setText(result.ratings.xp);
            // Both end_val and xp must be decimal integer strings, or parseInt throws. With
            // end_val "500" and xp "320", the text says 180 points remain.
            int leftAmount = Integer.parseInt(result.ratings.end_val)-Integer.parseInt(result.ratings.xp);
            updateMarkText.setText("再有"+ leftAmount+"点经验就升级咯～");
            levelText.setText(result.ratings.name);
            if(result.ratings_list!=null) {
                // Stored before the empty-list check, so even an empty page moves the next request
                // forward.
                pageIndex = result.ratings_list.pageindex;
                if(result.ratings_list.list.size()!=0) {
                    // During a pull-to-refresh the rows replace the adapter's contents; otherwise
                    // they are appended after the existing ones.
                    if (refreshLayout.isRefreshing()) {
                        adapter.setRatingItems(result.ratings_list.list);
                    } else {
                        adapter.appendRatingItems(result.ratings_list.list);
                    }
                }
            }
        }
        // Runs even when result is null, so the list's end flag always follows the latest
        // callback.
        listView.setIsEnd(isEnd);
    }

    @Override
    public void setLoadState(boolean isSuccess, String msg) {
        updateErrorLayout(isSuccess);
        // The refresh indicator is stopped whether or not the load succeeded.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (!isSuccess) {
            ToastUtils.showCustom(msg);
        }
    }

    private void updateErrorLayout(boolean isSuccess) {
        // A non-empty adapter wins, so a failed page load over existing rows keeps type 4 and only
        // shows a toast. Types 1 and 3 appear only while the list is empty, for failure and
        // success respectively.
        if (adapter != null && adapter.getCount() > 0) {
            errorLayout.setErrorType(4);
        } else if (!isSuccess) {
            errorLayout.setErrorType(1);
        } else {
            errorLayout.setErrorType(3);
        }
    }
}
