/*
 * Card holder for a vote in the post editor. bind fills voteLayout with one text view per option
 * from the entity's vote list. In normal mode a click on that layout opens VoteActivity through
 * OpenVoteListener.
 */
package com.calbedor.community.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.model.model.VoteModel;

import java.util.ArrayList;

public class VoteCardHolder extends BaseCardHolder {
    LinearLayout voteLayout;
    LayoutInflater inflater;

    public VoteCardHolder(View itemView, boolean editable) {
        super(itemView, editable);
        voteLayout = (LinearLayout) itemView.findViewById(R.id.posts_vote_layout);
        inflater = LayoutInflater.from(itemView.getContext());
    }

    @Override
    public void bind(PublishEntity entity, int position) {
        super.bind(entity, position);
        PublishEntity.Vote vote = (PublishEntity.Vote) entity;
        if (vote != null) {
            ArrayList<VoteModel> voteList = vote.getVotes();
            // Old option views are removed first because a holder is reused for other entities.
            voteLayout.removeAllViews();
            // in sort mode only the first two options are shown
            for (int i = 0, size = voteList.size() ; i < size && ((! editable) || (i != 2)); i++) {
                VoteModel voteModel = voteList.get(i);
                if (null != voteModel) {
                    // Inflating with a null parent means the XML root's layout parameters are not
                    // applied to the view.
                    TextView tv = (TextView) inflater.inflate(R.layout.item_vote_single_textview, null);
                    tv.setText(voteModel.getVoteContent());
                    voteLayout.addView(tv);
                }
            }
        }
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        voteLayout.setOnClickListener(new OpenVoteListener(this));
    }
}
