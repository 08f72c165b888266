/*
 * Acts as the VoteView for the vote editor: it owns the RecyclerView and the VoteEditAdapter
 * created in attachRecyclerView. attachRecyclerView must run before onVotesLoaded, which uses the
 * adapter directly. setLoadMoreListener does nothing before it. Every load replaces the adapter's
 * items and scrolls to the last row.
 */
package com.calbedor.community.activity.posts;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbedor.community.adapter.publish.VoteEditAdapter;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.publish.view.VoteView;

import java.util.ArrayList;

/**
 * 投票列表控制器
 */

public class VoteListController implements VoteView {

    protected BaseActivity activity;
    private VoteEditAdapter adapter;
    private RecyclerView recyclerView;

    public VoteListController(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVotesLoaded(ArrayList<VoteModel> votes) {
        adapter.setItems(votes);
        if (recyclerView != null) {
            // Jumps to the last row after each load.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void attachRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.setBackgroundColor(Color.WHITE);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        adapter = new VoteEditAdapter(activity);
        rv.setAdapter(adapter);
        // Jumps to the last row as soon as the adapter is attached.
        rv.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void setLoadMoreListener(BaseRecyclerAdapter.ItemCallback<VoteModel> callback) {
        if (adapter != null) {
            adapter.setItemCallback(callback);
        }
    }
}
