/*
 * Keeps the vote options while a post is composed and tracks whether they changed. Every change
 * reaches VoteView through notifyVoteChanged. New or edited options come back from
 * VoteInputActivity through handleActivityResult. The options and the change flag are saved into
 * the state bundle and restored from the bundle given to onNewIntent.
 */
package com.calbedor.community.presenter.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.posts.VoteInputActivity;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.publish.view.VoteView;
import com.calbedor.community.model.model.VoteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布帖子之投票控制器
 */
public class VotePresenter extends BaseComponent {

	/**
	 * The host activity must route results with this request code to handleActivityResult.
	 */
	public static final int VOTE_INPUT_REQUEST_CODE = 10086;

	private VoteView view;
	private ToolBarActivity activity;
	private ArrayList<VoteModel> voteModels;
	private boolean hasChange;

	public VotePresenter(VoteView view, ToolBarActivity activity) {
		this.view = view;
		this.activity = activity;

		voteModels = new ArrayList<VoteModel>();
	}

	@Override
	public void onSaveState(Bundle state) {
		super.onSaveState(state);

		state.putParcelableArrayList("vote_models", voteModels);
		state.putBoolean("hasChange", hasChange);
	}

	@Override
	public void onNewIntent(Bundle bundle) {
		super.onNewIntent(bundle);

		if (bundle != null) {
			// The restored list replaces the current options as a whole.
			voteModels = bundle.getParcelableArrayList("vote_models");
			hasChange = bundle.getBoolean("hasChange");

			notifyVoteChanged();
		}
	}

	public ArrayList<VoteModel> getVoteModels() {
		return voteModels;
	}

	/**
	 * Returns true as soon as any option has non-empty text. An all-blank list, such as the two
	 * defaults, returns false.
	 */
	public boolean hasVoteContent() {
		boolean hasVoteContent = false;

		for (VoteModel model : voteModels) {
			if (!TextUtils.isEmpty(model.getVoteContent())) {
				hasVoteContent = true;
				break;
			}
		}

		return hasVoteContent;
	}

	public boolean checkVoteCount() {

		boolean flag = false;

		int count = 0;
		for (VoteModel model : voteModels) {
			if (!TextUtils.isEmpty(model.getVoteContent()))
				count++;
		}

		// For example, options "a", "" and "b" count 2 and pass. A single filled option shows the
		// toast and returns false.
		if (count < 2) {
			ToastUtils.showResource(R.string.more_than_2_votes);
		} else {
			flag = true;
		}
		return flag;
	}

	public boolean isChanged() {
		return hasChange;
	}

	public void handleActivityResult(int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			// A missing position defaults to -1, which appends the option.
			int position = data.getIntExtra("position", -1);
			String content = data.getStringExtra("vote_content");

			if (content != null) {
				VoteModel model = new VoteModel();
				model.setVoteContent(content);

				// Out-of-range positions append. openVoteInput passes the current size, so new
				// input always lands at the end.
				if (position < 0 || position >= voteModels.size()) {
					voteModels.add(model);
					hasChange = true;
				} else {
					// An edit that changes the text sets the flag; saving an unchanged option keeps
					// the earlier changes.
					hasChange = hasChange || !(voteModels.get(position).getVoteContent().equals(model.getVoteContent()));
					voteModels.set(position, model);
				}
			}
		}

		// The view is refreshed even when the result was cancelled or had no content.
		notifyVoteChanged();
	}

	public void setVoteModels(ArrayList<VoteModel> voteModels) {
		// A null or empty list yields two blank default options. Otherwise the list is copied, so
		// later edits do not change the caller's list. hasChange is not touched.
		if (voteModels == null || voteModels.size() == 0)
			this.voteModels = createDefaultVotes();
		else
			this.voteModels = new ArrayList<VoteModel>(voteModels);

		notifyVoteChanged();
	}

	public void openVoteInput() {
		Bundle data = new Bundle();
		data.putInt("position", voteModels.size());
		data.putString("vote_content", "");
		activity.openPageForResult(VoteInputActivity.class, data, VOTE_INPUT_REQUEST_CODE);
	}

	public void removeVote(int position) {
		voteModels.remove(position);
		notifyVoteChanged();
	}
	
	public boolean isSameVotes(List<VoteModel> votes)
	{
		boolean isSameVotes = false;
		
		// Options are compared by position, so the same texts in a different order count as
		// different.
		if (votes.size() == voteModels.size())
		{
			for (int i = 0; i < votes.size(); i++)
			{
				String content = votes.get(i).getVoteContent();
				String currentContent = voteModels.get(i).getVoteContent();
				if (!content.equals(currentContent))
				{
					return false;
				}
			}
			
			isSameVotes = true;
		}
		
		return isSameVotes;
	}

	private void notifyVoteChanged() {

		ArrayList<VoteModel> items = new ArrayList<VoteModel>(voteModels);
		// The view gets one extra item while there are fewer than 10 options. For example, 3
		// options give 4 items, and 10 give exactly 10.
		if (items.size() < 10) {
			VoteModel item = new VoteModel();
			// The extra item carries id -100 and exists only in the list passed to the view, never
			// in voteModels.
			item.setVoteItemId(-100);
			items.add(item);
		}

		view.onVotesLoaded(items);
	}

	private ArrayList<VoteModel> createDefaultVotes() {
		ArrayList<VoteModel> votes = new ArrayList<VoteModel>();
		// Two blank options are the starting point; checkVoteCount requires at least two filled
		// ones.
		votes.add(new VoteModel());//第一个
		votes.add(new VoteModel());//第二个
		return votes;
	}
}
