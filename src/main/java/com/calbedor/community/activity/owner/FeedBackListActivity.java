/*
 * Lists the user's past feedback and offers a button that opens the form for new feedback. The
 * list is requested from FeedBackPresenter on every onResume, so it loads on first show and again
 * whenever the user comes back, for example from FeedBackActivity. Results arrive through
 * showFeedbackList and onLoadResult, and onLoadResult picks the error layout state.
 */
package com.calbedor.community.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.UserQualityAdapter;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.model.model.FeedbackModel;
import com.calbedor.community.presenter.profile.FeedBackPresenter;

import java.util.ArrayList;

public class FeedBackListActivity extends ToolBarActivity implements View.OnClickListener {

    private Button feedbackButton;
    private ErrorLayout errorLayout;
    private ListView listView;
    FeedBackPresenter presenter;
    private UserQualityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.feedback_activity);
        setTitle("意见反馈");

        initViews();
        initPresenter();
    }

    protected void initViews() {
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        // The layout starts in type 2 until the first load reports back.
        errorLayout.setErrorType(2);
        listView = (ListView) findViewById(R.id.listview);
        feedbackButton = (Button) findViewById(R.id.feedback_btn);
        adapter = new UserQualityAdapter(this, new ArrayList<FeedbackModel>());
        listView.setAdapter(adapter);
        feedbackButton.setOnClickListener(this);
        errorLayout.setOnLayoutClickListener(new FeedBackListClickListener(this));
    }

    private void initPresenter() {
        presenter = new FeedBackPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_btn:
                openPage(FeedBackActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate is what refreshes the list after returning from the
        // feedback form.
        presenter.loadFeedbackList(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showFeedbackList(ArrayList<FeedbackModel> result) {
        // A null result leaves the previous list in place.
        if (result != null) {
            adapter.setFeedbackList(result);
        }
    }

    public void onLoadResult(boolean isSuccess, String msg) {
        updateErrorLayout(isSuccess);
        if (!isSuccess) {
            ToastUtils.showCustom(msg);
        }
    }

    private void updateErrorLayout(boolean isSuccess) {
        // Existing rows take priority, so a failed reload over a non-empty list still gets type 4,
        // with only a toast. Type 1 is used only when the list is empty and the load failed, and
        // type 3 when it is empty but the load succeeded.
        if (adapter != null && adapter.getCount() > 0) {
            errorLayout.setErrorType(4);
        } else if (!isSuccess) {
            errorLayout.setErrorType(1);
        } else {
            errorLayout.setErrorType(3);
        }
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }
}
