/*
 * Binds the options of one vote into list rows. Each row shows the option text and, once results
 * are visible, its share of all voters as a bar and a percentage. The group model decides whether
 * results show and gives the total voter count; each option gives its own count and whether the
 * user chose it.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.BaseListAdapter;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.model.model.VoteModel;

import java.util.List;

public class VoteAdapter extends BaseListAdapter
{
    private VoteGroupModel voteGroup;
    LayoutInflater inflater;
    
    
    public VoteAdapter(Context context, VoteGroupModel voteGroup, List<VoteModel> data) {
    	super(context, data);
        this.voteGroup = voteGroup;
         inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getVote(position);
    }
    
    public VoteModel getVote(int position) {
        return (VoteModel) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the options' vote item ids rather than their positions.
        return getVote(position).getVoteItemId();
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
    	
        if (convertView == null) {
        	
        	convertView = inflater.inflate(R.layout.dynamic_detail_vote_item,parent,false);
        	
        }
        // These views are looked up on every bind, for new and recycled rows alike.
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.dynamic_detail_vote_item);
        TextView contentTxt = (TextView) convertView.findViewById(R.id.dynamic_detail_vote_content);
        TextView    progressTxt = (TextView) convertView.findViewById(R.id.dynamic_detail_vote_progress);

        VoteModel    vote = getVote(position);
        contentTxt.setText(vote.getVoteContent());
        
        // Results show once the user has voted or the vote status is 3. Otherwise the bar and text
        // are cleared, so a recycled row shows no old result.
        if (voteGroup.getHasVotedCount() > 0
                || voteGroup.getVoteStatus() == 3) {
            // The percentage is rounded down: 3 of 12 voters gives 25 and 1 of 3 gives 33. A total
            // of 0 gives 0 instead of dividing by zero.
            int progress = voteGroup.getVoteUserCount() > 0 ? vote.getVoteUserCount()
                    * 100 / voteGroup.getVoteUserCount() : 0;
            // The user's choice fills the primary progress and other options fill the secondary
            // one; the unused track is set to zero.
            if (vote.isHasVoted()) {
                progressBar.setSecondaryProgress(0);
                progressBar.setProgress(progress);
            } else {
                progressBar.setSecondaryProgress(progress);
                progressBar.setProgress(0);
            }
            progressTxt.setText(progress + "%");
        } else {
            progressBar.setSecondaryProgress(0);
            progressBar.setProgress(0);
            progressTxt.setText("");
        }

        return convertView;
    }
}
