/*
 * Backs a ListView of circles. A row is inflated only when no recycled view is offered, and its
 * CircleViewHolder is kept as the view's tag, so reused rows are only rebound. Binding fills the
 * icon, name and counts, and enables the follow button only for circles not yet followed. The
 * follow button carries the circle id as its tag. A CircleItemClickListener reads that tag,
 * together with the package-private listener and presenter fields, to follow the circle and track
 * the tap.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.CircleActionListener;
import com.calbedor.community.data.query.CircleSelectView;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.presenter.circle.UserFollowPresenter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CircleListAdapter extends BaseAdapter {

    private Context context;
    private List<CircleModel> circles;
    CircleSelectView source;
    /**
     * Package-private so CircleItemClickListener can check it and read its page id. It stays null
     * with the two-argument constructor, and then taps track nothing.
     */
    CircleActionListener listener;
    UserFollowPresenter presenter;

    /**
     * No source is passed in, so the presenter is built while the source field is still null.
     */
    public CircleListAdapter(Context context, List<CircleModel> topics) {
        this.context = context;
        this.circles = topics;
        presenter = new UserFollowPresenter(context, source);
    }

    /**
     * source is assigned before the presenter is created so that the presenter receives it.
     */
    public CircleListAdapter(Context context, CircleActionListener listener, List<CircleModel> topics, CircleSelectView source) {
        this.context = context;
        this.listener = listener;
        this.circles = topics;
        this.source = source;
        presenter = new UserFollowPresenter(context, source);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows instead of failing.
        return circles == null ? 0 : circles.size();
    }

    @Override
    public Object getItem(int i) {
        return circles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //region recycle
        CircleViewHolder holder;
        // The holder is stored as the view's tag so that later reuse skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.topic_item, null);
            holder = new CircleViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CircleViewHolder) convertView.getTag();
        }
        //endregion

        CircleModel circle = circles.get(i);
        holder.bind(circle);

        // Both the tag and the listener are reset on every bind, because a recycled row's button
        // still holds the previous circle's id.
        holder.attentionButton.setTag(circle.getCircleId());
        holder.attentionButton.setOnClickListener(new CircleItemClickListener(this));

        return convertView;
    }

    public static class CircleViewHolder {
        public final View rootView;
        public final ImageView icon;
        public final TextView userName;
        public final TextView dynamicCount;
        public final TextView followerCount;
        public final ImageView attentionButton;
        public final CheckBox checkBox;



        /**
         * Each child is looked up once per inflated row. rootView is kept to supply a Context for
         * Picasso.
         */
        public CircleViewHolder(View itemView) {
            icon = (ImageView) itemView.findViewById(R.id.topic_item_user_icon);
            userName = (TextView) itemView.findViewById(R.id.topic_item_user_name);
            dynamicCount = (TextView) itemView.findViewById(R.id.topic_item_dynamic_count);
            followerCount = (TextView) itemView.findViewById(R.id.topic_item_follower);
            attentionButton = (ImageView) itemView.findViewById(R.id.topic_item_attention);
            checkBox = (CheckBox) itemView.findViewById(R.id.topic_item_checkbox);

            rootView = itemView;
        }

        public void bind(CircleModel circle) {
            // With an empty image URL any pending load is cancelled and the icon is cleared.
            if(!TextUtils.isEmpty(circle.getBbsImg())){
                Picasso.with(rootView.getContext()).load(circle.getBbsImg()).into(icon);
            } else {
                Picasso.with(rootView.getContext()).cancelRequest(icon);
                icon.setImageDrawable(null);
            }
            // The counts come from the model as preformatted strings, each placed after a fixed
            // label.
            userName.setText(circle.getCircleName());
            dynamicCount.setText("今日动态 " + circle.getTodayTopicNumStr());
            followerCount.setText("关注人数 " + circle.getFollowNumsStr());
            // Both branches are needed because a recycled row keeps the enabled state of the
            // circle it showed before.
            if (circle.isFollowed()) {
                attentionButton.setEnabled(false);
            } else {
                attentionButton.setEnabled(true);
            }
        }
    }
}
