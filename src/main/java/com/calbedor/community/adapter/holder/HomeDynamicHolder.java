/*
 * View holder for one feed item on the home list. The constructor looks up the avatar, user,
 * level, content grid, count and vote views through bindViews, which subclasses can override.
 * attachTags stores this holder on the clickable views, each keyed by its own view id, so a click
 * handler given only the view can recover the holder. The handler can then get the item index from
 * getBindPosition. headerRows must be set by whoever binds the holder for that index to be right.
 */
package com.calbedor.community.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.view.NineGridlayout;

public class HomeDynamicHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView username;
    public ImageView carLogo;
    public TextView level;
    public ImageView menu;
    public TextView content;
    public NineGridlayout grid;
    public TextView time;
    public TextView replyCount;
    public TextView likeCount;
    public View voteLayout;
    public TextView voteUserCount;
    /**
     * Rows above the items (a list header) when the holder was bound.
     */
    public int headerRows;

    public HomeDynamicHolder(View itemView) {
        super(itemView);

        bindViews(itemView);
    }

    protected void bindViews(View itemView) {
        avatar = (ImageView) itemView.findViewById(R.id.home_dynamic_item_avatar);
        username = (TextView) itemView.findViewById(R.id.home_dynamic_item_username);
        carLogo = (ImageView) itemView.findViewById(R.id.home_dynamic_item_car_logo);
        level = (TextView) itemView.findViewById(R.id.home_dynamic_item_lv);
        menu = (ImageView) itemView.findViewById(R.id.home_dynamic_item_menu);
        content = (TextView) itemView.findViewById(R.id.home_dynamic_item_content);
        grid = (NineGridlayout) itemView.findViewById(R.id.home_dynamic_item_grid);
        time = (TextView) itemView.findViewById(R.id.home_dynamic_item_time);
        replyCount = (TextView) itemView.findViewById(R.id.home_dynamic_item_reply_count);
        likeCount = (TextView) itemView.findViewById(R.id.home_dynamic_item_like_count);
        voteLayout = itemView.findViewById(R.id.home_dynamic_item_vote_layout);
        voteUserCount = (TextView) itemView.findViewById(R.id.dynamic_vote_user_count);
    }

    /**
     * Content, time and the vote views get no tag, so only the tagged views can lead back to this
     * holder.
     */
    public void attachTags() {
        avatar.setTag(R.id.home_dynamic_item_avatar, this);
        username.setTag(R.id.home_dynamic_item_username, this);
        carLogo.setTag(R.id.home_dynamic_item_car_logo, this);
        level.setTag(R.id.home_dynamic_item_lv, this);
        menu.setTag(R.id.home_dynamic_item_menu, this);
        grid.setTag(R.id.home_dynamic_item_grid, this);
        likeCount.setTag(R.id.home_dynamic_item_like_count, this);
        replyCount.setTag(R.id.home_dynamic_item_reply_count, this);
    }

    /**
     * The position of the bound item among the adapter's items.
     */
    public int getBindPosition() {
        // Example: with headerRows 1 and adapter position 4, the item index is 3. When the holder
        // is not attached, getAdapterPosition gives NO_POSITION (-1), so the result falls below
        // -1.
        return getAdapterPosition() - headerRows;
    }
}
