/*
 * Lists saved drafts in a vertical RecyclerView and reopens each one in a publish screen. The
 * DraftListView callbacks showDrafts and removeDraft switch the error layout between the list and
 * a no-drafts message. Taps are routed by the tapped view: the delete control calls
 * presenter.deleteDraft, the item body opens a publish screen picked by the draft's cache type,
 * and a tag opens that tag's circle. A login event calls presenter.loadDrafts, and a cancelled
 * login calls presenter.closeHost.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.activity.dynamic.DynamicPublishActivity;
import com.calbedor.community.activity.posts.PostsPublishActivity;
import com.calbedor.community.adapter.DraftsAdapter;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemCallback;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemClickInfo2;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.DraftListView;
import com.calbedor.community.manager.drafts.Cache;
import com.calbedor.community.manager.drafts.DynamicCache;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.eventmodel.Event_OnCancelLoginComplete;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.profile.DraftsPresenter;

import java.util.List;

public class DraftsActivity extends ToolBarActivity implements ItemCallback<Cache>, DraftListView {

    private DraftsAdapter draftsAdapter;
    private DraftsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DraftsPresenter(this, this);
        addPresenter(presenter);

        setEventBusEnabled(true);

        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.drafts_activity);
        setTitle(getString(R.string.drafts));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.common_single_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        draftsAdapter = new DraftsAdapter(this);
        draftsAdapter.setItemCallback(this);
        recyclerView.setAdapter(draftsAdapter);
    }

    @Override
    public void showDrafts(List<Cache> drafts) {
        ErrorLayout errorLayout = this.getErrorLayout();

        if (drafts != null && drafts.size() > 0) {
            errorLayout.setErrorType(4);
            draftsAdapter.setItems(drafts);

        } else {
            errorLayout.setNoDataContent("暂无草稿", R.drawable.page_icon_empty);
            errorLayout.setErrorType(3);
        }
    }

    @Override
    public void removeDraft(int position) {
        draftsAdapter.getItems().remove(position);
        draftsAdapter.notifyItemRemoved(position);

        if (draftsAdapter.getItems().size() == 0) {
            ErrorLayout errorLayout = getErrorLayout();

            errorLayout.setNoDataContent("暂无草稿", R.drawable.page_icon_empty);
            errorLayout.setErrorType(3);
        }
    }

    @Override
    public void onItemClick(int position, Cache model, int layoutRs, int clickRs, ItemClickInfo2 clickInfo) {
        switch (clickRs) {
            case R.id.drafts_item_del:
                presenter.deleteDraft(position);
                break;

            case R.id.drafts_item:
                Bundle bundle = null;
                // Cache types 0 and 4 open DynamicPublishActivity with that same number as
                // publish_type. Type 31 opens PostsPublishActivity with from_draft set. Any other
                // type opens nothing. The circle id is cast to int.
                switch (((Cache)model).getCacheType())
                {
                    case 0:
                        bundle = new Bundle();
                        bundle.putInt("circle_id", (int)((Cache)model).getCircleId());
                        bundle.putInt("publish_type", 0);
                        bundle.putParcelable("extra_drafts", (Cache)model);

                        openPageWithBundle(DynamicPublishActivity.class, bundle);
                        break;

                    case 31:
                        bundle = new Bundle();
                        bundle.putInt("circle_id", (int)((Cache)model).getCircleId());
                        bundle.putParcelable("extra_drafts", (Cache)model);
                        bundle.putBoolean("from_draft", true);

                        openPageWithBundle(PostsPublishActivity.class, bundle);
                        break;

                    case 4:
                        bundle = new Bundle();
                        bundle.putInt("circle_id", (int)((Cache)model).getCircleId());
                        bundle.putInt("publish_type", 4);
                        bundle.putParcelable("extra_drafts", (Cache)model);

                        openPageWithBundle(DynamicPublishActivity.class, bundle);
                        break;
                }

                break;

            // A clickRs of 2 treats the model as a DynamicCache, so the cast throws if the draft
            // is another kind of Cache.
            case 2:
                openDynamicTag((DynamicCache)model, clickInfo.index);
                break;
        }
    }

    private void openDynamicTag(DynamicCache model, int index)
    {
        List<DynamicAndReplyModel.DynamicTag> tags = model.getTags();
        if (tags != null && index < tags.size() && index >= 0) {
            DynamicAndReplyModel.DynamicTag tag = tags.get(index);
            Bundle tmpDataBundle = new Bundle();
            tmpDataBundle.putInt("circle_id", tag.getTagId());

            openPageWithBundle(CircleDynamicsActivity.class, tmpDataBundle);
        }
    }

    /**
     * EventBus calls this on the main thread after a login completes, and it reloads the drafts.
     */
    public void onEventMainThread(Event_OnLoginComplete event) {
        presenter.loadDrafts();
    }

    /**
     * Called on the main thread when a login is cancelled, and it hands off to
     * presenter.closeHost.
     */
    public void onEventMainThread(Event_OnCancelLoginComplete event) {
        presenter.closeHost();
    }
}
