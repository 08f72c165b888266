/*
 * Item callback for the vote option list on the publish page. The add entry opens vote input, the
 * delete button removes that option, and any other click on an option opens VoteInputActivity for
 * a result.
 */
package com.calbedor.community.activity.dynamic;

import android.os.Bundle;

import com.calbedor.community.R;
import com.calbedor.community.activity.posts.VoteInputActivity;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.VoteModel;

/**
 * 投票项点击事件监听
 *
 */
 class VoteItemCallback implements BaseRecyclerAdapter.ItemCallback<VoteModel> {

   final  DynamicPublishActivity activity;

    VoteItemCallback(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, VoteModel data, int type, int btnId, BaseRecyclerAdapter.ItemClickInfo2 info2) {
        // -100 为添加投票项的条目
        if (data.getVoteItemId() == -100) {
            activity.presenter.openVoteInput();
        } else {
            switch (btnId) {
                // Only the delete button id is handled specially; every other btnId falls through
                // to the edit branch.
                case R.id.vote_item_delete:
                    activity.presenter.removeVoteItem(position);
                    break;
                default:
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("vote_content", data.getVoteContent());
                    // The bundle carries the option's position and current text, and 10086 is the
                    // request code the result comes back under.
                    activity.openPageForResult(VoteInputActivity.class, bundle, 10086);
                    break;
            }
        }

    }
}
