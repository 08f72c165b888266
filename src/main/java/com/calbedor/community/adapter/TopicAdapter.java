/*
 * Shows circles in a RecyclerView, each with its icon, name, today's post count, follower count
 * and a follow button. The circles already followed come from setTags. A circle whose id matches a
 * tag id shows its button selected and disabled. Every other circle gets a
 * TopicFollowClickListener that forwards taps to the adapter's item callback. onCreateViewHolder
 * and onBindViewHolder hand off to the protected createViewHolder and bindItem, which a subclass
 * can override to change the layout or the binding.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseRecyclerAdapter<CircleModel, RecyclerView.ViewHolder> {

    /**
     * starts empty so isFollowed can loop without a null check; setTags ignores null and otherwise
     * stores the caller's list itself.
     */
    private List<DynamicAndReplyModel.DynamicTag> tags = new ArrayList<>();

    public TopicAdapter(Context context) {
        super(context);
    }

    public void setTags(List<DynamicAndReplyModel.DynamicTag> tags) {
        if (null != tags) {
            this.tags = tags;
        }
    }

    public List<DynamicAndReplyModel.DynamicTag> getTags() {
        return tags;
    }

    /**
     * package-private accessor that lets TopicFollowClickListener reach the inherited
     * itemCallback.
     */
    ItemCallback<CircleModel> getItemCallback() {
        return itemCallback;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CircleModel item, int adapterPosition) {
        // the cast assumes every holder was made by createViewHolder.
        bindItem((TopicViewHolder) holder,
                position,
                (CircleModel) item,
                adapterPosition);
    }

    protected TopicViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.topic_item, parent, false));
    }

    protected void bindItem(final TopicViewHolder holder, final int position, CircleModel item, final int listPosition) {
        final CircleModel circleModel = item;
        // with no image the pending Picasso request is cancelled and the drawable cleared, so a
        // recycled row neither shows the previous circle's icon nor receives it late.
        if (!TextUtils.isEmpty(item.getBbsImg()))
            Picasso.with(context).load(item.getBbsImg()).into(holder.iconView);
        else {
            Picasso.with(context).cancelRequest(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }
        holder.nameView.setText(item.getCircleName());
        holder.countView.setText("今日动态 " + item.getTodayTopicNumStr());
        holder.followerView.setText("关注人数 " + item.getFollowNumsStr());

        // views are recycled, so both branches must set selected, enabled and the listener; a
        // followed circle gets no listener at all.
        if (isFollowed(circleModel)) {
            holder.attentionView.setSelected(true);
            holder.attentionView.setEnabled(false);
            holder.attentionView.setOnClickListener(null);
        } else {
            holder.attentionView.setSelected(false);
            holder.attentionView.setEnabled(true);

            // a new listener is made per bind so it carries this row's positions and model.
            final TopicFollowClickListener listener = new TopicFollowClickListener(this, listPosition, circleModel, position);
            holder.attentionView.setOnClickListener(listener);
        }
    }

    private boolean isFollowed(CircleModel item) {
        // linear scan over the followed tags; e.g. tags with ids 3 and 8 mark only circles 3 and 8
        // as followed.
        for (DynamicAndReplyModel.DynamicTag checkItem : tags) {
            if (checkItem.getTagId() == item.getCircleId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * looks up the row views once; the constructor also fixes the follow icon, crop scaling and
     * white background that every row shares.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public TextView followerView;
        public ImageView attentionView;
        public CheckBox checkBox;

        public TopicViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.topic_item_user_icon);
            nameView = (TextView) itemView.findViewById(R.id.topic_item_user_name);
            countView = (TextView) itemView.findViewById(R.id.topic_item_dynamic_count);
            followerView = (TextView) itemView.findViewById(R.id.topic_item_follower);
            attentionView = (ImageView) itemView.findViewById(R.id.topic_item_attention);

            checkBox = (CheckBox) itemView.findViewById(R.id.topic_item_checkbox);

            attentionView.setImageResource(R.drawable.btn_edit_add_topic);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            itemView.setBackgroundColor(Color.WHITE);
        }
    }
}
