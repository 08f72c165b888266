/*
 * Screen for editing a vote's option list. The options come in the EXTRA_VOTE_LIST parcelable
 * extra and go to VotePresenter, which uses VoteListController as its view. The controller also
 * owns the RecyclerView adapter whose row clicks come back to onItemClick. A row click opens the
 * option input, deletes that row, or opens VoteInputActivity under request 10086 to edit the row;
 * that result goes back to the presenter. finishWithResult returns the presenter's current list
 * under the same extra key.
 */
package com.calbedor.community.activity.posts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.presenter.publish.VotePresenter;

import java.util.ArrayList;

/**
 * 投票列表
 */

public class VoteActivity extends ToolBarActivity implements BaseRecyclerAdapter.ItemCallback<VoteModel> {

    /**
     * Key used both for the list received in the intent and for the list returned in the result.
     */
    public static final String EXTRA_VOTE_LIST = "extra_vote_list";

    private VoteListController voteListController;
    VotePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The controller must exist before the presenter, which receives it as its view; both are
        // registered before super.onCreate.
        voteListController = new VoteListController(self);
        presenter = new VotePresenter(voteListController, this);
        addPresenter(presenter);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.vote_activity);
        setTitle(R.string.vote_title);
        getToolBar().addRightButton(R.string.vote_finish).setOnClickListener(new VoteStartClickListener(this));
        getToolBar().getLeftView().setOnClickListener(new VoteCancelClickListener(this));
        initViews();
        // Null when the intent carries no such extra.
        ArrayList<VoteModel> votes = getIntent().getParcelableArrayListExtra(EXTRA_VOTE_LIST);
        presenter.setVoteModels(votes);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when the presenter reports changes; otherwise the base class
        // handles it.
        if (keyCode== KeyEvent.KEYCODE_BACK && presenter.isChanged()){
            confirmDiscardDialog();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void confirmDiscardDialog() {
        new ConfirmDialog(self).setPositiveButton("是", new VoteFinishClickListener(this))
                .setNegativeButton("否", new NoOpClickListener(this))
                .setMessage("取消编辑投票")
                .setTitleText("提示").show();
    }

    protected void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.vote_layout_list);
        TextView timeView = (TextView) findViewById(R.id.vote_layout_time);
        // The validity text is fixed, with the number 7 shown in red.
        Spanned time = Html.fromHtml("有效期" + "<font color=\"red\">" + 7 + "</font>" + "天");
        timeView.setText(time);
        voteListController.attachRecyclerView(recyclerView);
        voteListController.setLoadMoreListener(this);
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_VOTE_LIST, presenter.getVoteModels());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    public void onItemClick(int position, VoteModel item, int type, int viewId, BaseRecyclerAdapter.ItemClickInfo2 clickInfo) {
        // An item whose ID is −100 opens the vote input instead of acting as an editable row.
        if (item.getVoteItemId() == -100){
            presenter.openVoteInput();
        }else {
            switch (viewId){
                case R.id.vote_item_delete:
                    presenter.removeVote(position);
                    break;
                default:
                    Bundle bundle = new Bundle();
                    bundle.putString("vote_content", item.getVoteContent());
                    bundle.putInt("position", position);
                    // The request code must equal the one checked in onActivityResult; the bundle
                    // carries the row's text and position.
                    openPageForResult(VoteInputActivity.class, bundle, 10086);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086){
            presenter.handleActivityResult(resultCode, data);
        }
    }

}
