/*
 * Shows a circle's brief page, with header, description, follower count and a follow/unfollow
 * button, and lets the user open the member list. The circle first comes from the intent extra
 * "circle_entity" and is then refreshed by CircleFollowPresenter, whose callbacks onCircleReceived
 * and initContentLayout rebind the views. Every path stores the model in the shared circleModel
 * field before binding. Unfollowing goes through a confirm dialog whose buttons are
 * UnfollowConfirmListener and UnfollowCancelListener, and a login-complete event triggers another
 * reload.
 */
package com.calbedor.community.activity.circle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.CircleListAdapter.CircleViewHolder;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.data.query.CircleDetailView;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.circle.CircleFollowPresenter;

import de.greenrobot.event.EventBus;

public class CircleBriefActivity extends ToolBarActivity implements View.OnClickListener, CircleDetailView {
    CircleModel circleModel;
    private CircleViewHolder headerHolder;
    CircleFollowPresenter presenter;
    private TextView descriptionView;
    private TextView followsView;
    private TextView followButton;
    private View descriptionLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.circle_brief_activity);
        setTitle(R.string.brief);

        // Registered here and unregistered in onDestroy, so onEventMainThread receives login
        // events only while the activity exists.
        EventBus.getDefault().register(this);

        headerHolder = new CircleViewHolder(findViewById(R.id.circle_brief_layout));
        descriptionView = (TextView) findViewById(R.id.circle_brief_description);
        followsView = (TextView) findViewById(R.id.circle_brief_follows);
        followButton = (TextView) findViewById(R.id.circle_brief_follow_unfollow);

        descriptionLayout = findViewById(R.id.circle_brief_and_des_layout);

        headerHolder.rootView.setBackgroundColor(ResourceUtils.getColor(R.color.c_13_ffffff));
        // The shared list-row holder is reused as the header, and its own attention button is
        // hidden because this page has a separate follow button.
        headerHolder.attentionButton.setVisibility(View.GONE);

        findViewById(R.id.circle_brief_follow_members).setOnClickListener(this);
        followButton.setOnClickListener(this);

        presenter = new CircleFollowPresenter(this);
        addPresenter(presenter);

        // initListeners reads the intent extra and binds the views, so it must run after the views
        // and the presenter exist. If no extra was passed, circleModel stays null and nothing is
        // loaded.
        initListeners();

        if (circleModel != null) {
            presenter.loadCircle(circleModel.getCircleId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs as a CircleDetailView callback and assumes circleModel is already set. It reads
     * isFollowed() as it stands now, both for the button and to choose between the follow and
     * unfollow toasts, and marks the result OK for whoever started this page.
     */
    @Override
    public void initContentLayout() {
        updateFollowButton();

        setResult(Activity.RESULT_OK);

        // 重新刷新圈子，拉取最新的关注人数，进yi行刷新
        presenter.loadCircle(circleModel.getCircleId());

        ToastUtils.showCustom(getString(circleModel.isFollowed() ? R.string.follow_ok : R.string.unfollow_ok));
    }

    /**
     * Chooses the text and background from the current followed flag, so callers must update
     * circleModel first.
     */
    private void updateFollowButton() {
        if (circleModel.isFollowed()) {
            followButton.setBackgroundResource(R.drawable.btn_circle_unfollow_bg);
            followButton.setText(R.string.unfollow_topic);
        } else {
            followButton.setText(R.string.follow_topic);
            followButton.setBackgroundResource(R.drawable.btn_login_normal_bg);
        }
    }

    @Override
    public void onCircleReceived(CircleModel circleMode) {
        if (circleMode != null) {
            this.circleModel = circleMode;
            bindCircle(circleMode);

            updateFollowButton();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.titlebar_btn_left:
                finish();
                break;
            // Opens the member list only when the follower count is positive, passing the id under
            // "circle_id", which CircleMembersActivity reads in initListeners. With zero followers
            // a toast shows instead, and nothing happens while circleModel is null.
            case R.id.circle_brief_follow_members:
                if (circleModel != null) {
                    if (circleModel.getFollowNums() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("circle_id", circleModel.getCircleId());
                        openPageWithBundle(CircleMembersActivity.class, bundle);
                    } else {
                        ToastUtils.showCustom(getString(R.string.no_follower));
                    }
                }
                break;
            case R.id.circle_brief_follow_unfollow:
                if (circleModel != null) {
                    // A followed circle is unfollowed only after confirmation. The positive button
                    // passes the model to the same presenter.follow call used for following, and
                    // the cancel listener's handler is empty.
                    if (circleModel.isFollowed()) {
                        // 当前已经关注，取关
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);

                        confirmDialog.setMessage(R.string.confirm_unfollow_circle);
                        confirmDialog.show();
                        confirmDialog.setPositiveButton(getResources().getString(R.string.ok), new UnfollowConfirmListener(this));
                        confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new UnfollowCancelListener(this));
                    } else {
                        // 去关注
                        presenter.follow(circleModel);
                        trackPageView("3002001");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    /**
     * EventBus calls this on the main thread after a login completes. When the user is logged in
     * and a circle is known, the circle is reloaded for that user.
     */
    public void onEventMainThread(Event_OnLoginComplete event) {
        if (UserSession.getInstance().isLoggedIn()) {
            // 圈子关注信息重新拉取
            if (circleModel != null) {
                presenter.loadCircle(circleModel.getCircleId());
            }
        }
    }

    @Override
    public String getPageId() {
        return "3002000";
    }

    @Override
    protected void initListeners() {
        CircleModel circleModel = (CircleModel) getIntent().getSerializableExtra("circle_entity");
        if (circleModel != null) {
            this.circleModel = circleModel;
            bindCircle(circleModel);
            updateFollowButton();
        }
    }

    /**
     * Binds the header from the argument but the description and follower text from the
     * circleModel field, so callers store the same model in the field before calling.
     */
    private void bindCircle(CircleModel circle) {
        headerHolder.bind(circle);

        if (isDescriptionEmpty()) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionView.setText(circleModel.getDescription());
            descriptionLayout.setVisibility(View.VISIBLE);
        }

        followsView.setText(circleModel.getFollowNumsStr());

    }

    /**
     * A null model and a null or empty description both count as empty, which hides the
     * description block.
     */
    private boolean isDescriptionEmpty() {
        return circleModel == null || TextUtils.isEmpty(circleModel.getDescription());
    }

}
