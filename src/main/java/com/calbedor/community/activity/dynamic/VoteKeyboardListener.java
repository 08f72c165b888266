/*
 * Keyboard tab listener for the publish page that reacts to the vote and mic tabs. Selecting the
 * vote tab counts the options that have text and are not the add entry, then shows that count;
 * leaving the tab hides the counter. Selecting the mic tab adds a vote through the presenter, and
 * leaving it removes one.
 */
package com.calbedor.community.activity.dynamic;

import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.view.multikeyboard.MultiKeyboard;

import java.util.List;

/**
 * 键盘状态监听
 *
 */
class VoteKeyboardListener implements MultiKeyboard.KeyListener {

    final DynamicPublishActivity activity;

    VoteKeyboardListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(int current, int previous) {
        // 投票按钮
        if (current == R.id.dynamic_multi_keyboard_btn_vote) {
            List<VoteModel> voteModels = activity.presenter.getVotes();
            int validSize = 0;

            for (int i = 0, size = voteModels.size(); i < size; ++i) {
                VoteModel voteModel = voteModels.get(i);

                if (voteModel.getVoteItemId() != -100 && !TextUtils.isEmpty(voteModel.getVoteContent())) {
                    ++validSize;
                }
            }
            // The valid count goes to showVoteCount; e.g. options A, B, one empty and the add
            // entry give 2.
            activity.showVoteCount(validSize);
        } else if (previous == R.id.dynamic_multi_keyboard_btn_vote) {
            // INVISIBLE rather than GONE keeps the counter's space in the layout.
            activity.voteCountText.setVisibility(View.INVISIBLE);
        }
        // 语音按钮
        if (current == R.id.dynamic_multi_keyboard_btn_mic) {
            // The two checks are independent, so switching straight from the vote tab to the mic
            // tab both hides the counter and adds a vote.
            activity.presenter.addVote();
        } else if (previous == R.id.dynamic_multi_keyboard_btn_mic) {
            activity.presenter.removeVote();
        }
    }
}
