/*
 * Turns one reply and its comments into a RecyclerView list of typed rows. setData flattens the
 * optional parent post, the reply's author, its photos, a like and comment count bar and every
 * comment into ReplyDetailItem entries. onCreateViewHolder and onBindViewHolder then dispatch on
 * each entry's type to a holder class and a bind method. Taps on any row go through
 * ItemClickListener, which looks up the row at tap time and reports it to itemCallback with one of
 * the action codes; the small listener classes in this package wrap it for likes, tags and the
 * menu. setData must run before photo rows are bound, because bindPhoto reads the stored reply.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicListUserFollowCar;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.view.CircleTagLayout;
import com.calbedor.community.view.LikeMenuPopup;
import com.calbedor.textlink.TextLinkHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class ReplyDetailAdapter extends BaseRecyclerAdapter<ReplyDetailAdapter.ReplyDetailItem, RecyclerView.ViewHolder> {

    /**
     * Action codes handed to itemCallback so one listener can tell which control in a row
     * was tapped.
     */
    public static final int AVATAR_CLICK = 10;
    /**
     * The tens digit groups the codes by row area: 1x user row, 20 reply, 3x like, 40 photo, 5x
     * comment and tag.
     */
    public static final int USERNAME_CLICK = 11;
    public static final int MENU_CLICK = 12;
    public static final int REPLY_CLICK = 20;
    public static final int LIKE_CLICK = 30;
    public static final int LIKE_LONG_CLICK = 31;
    public static final int PHOTO_CLICK = 40;
    public static final int COMMENT_CLICK = 50;
    public static final int TAG_CLICK = 51;

    /**
     * Last reply passed to setData; bindPhoto copies its inner reply into photo rows.
     */
    private DynamicReplyDetailModel reply;

    /**
     * One instance is shared by every avatar and car-logo load.
     */
    protected static final Transformation CIRCLE_TRANSFORM = new CircleTransformation();
    /**
     * A transparent placeholder lets the grey row background show through while a photo loads.
     */
    private static final Drawable PLACEHOLDER_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);

    /**
     * One popup shared by every row; ReplyDetailLikeLongClickListener sets its listeners again before each
     * show.
     */
    LikeMenuPopup menu;

    public ReplyDetailAdapter(Context context, View.OnClickListener loadingClick) {
        super(context);
        // Created once here and reused for every long press on a like count.
        menu = new LikeMenuPopup(context);
        setViewFactory(new LoadingViewFactory(this, loadingClick));
    }

    /**
     * Rebuilds the whole row list. reply and reply.getReply() must be non-null; dynamic may be
     * null, and then no header row is added. Example: a parent post, two images with URLs and
     * three comments give eight rows: header, user info, photo, photo, comment head, then the
     * three comments.
     */
    public void setData(DynamicAndReplyModel dynamic, DynamicReplyDetailModel reply, int total) {
        this.reply = reply;

        List<ReplyDetailItem> items = new ArrayList<>();
        ReplyDetailItem item = null;

        if (dynamic != null) {
            item = new ReplyDetailItem();
            item.dynamic = dynamic;
            item.tags = dynamic.getDynamicTagList();
            item.type = ReplyDetailItem.TYPE_HEADER;
            items.add(item);
        }

        item = new ReplyDetailItem();
        item.content = reply.getReply();
        item.type = ReplyDetailItem.TYPE_USER_INFO;
        items.add(item);

        if (reply.getReply().getImgs() != null) {
            for (DynamicImageModel photo : reply.getReply().getImgs()) {
                // Images with an empty original URL get no row, because computePhotoSize and
                // Picasso both need that URL.
                if (!TextUtils.isEmpty(photo.getOrignalUrl())) {
                    ReplyDetailItem item1 = new ReplyDetailItem();
                    item1.photo = photo;
                    item1.type = ReplyDetailItem.TYPE_PHOTO;
                    items.add(item1);
                }
            }
        }

        item = new ReplyDetailItem();
        item.content = reply.getReply();
        // The comment head row reuses the reply model to show its like and reply counts.
        item.type = ReplyDetailItem.TYPE_COMMENT_HEAD;
        items.add(item);

        // A null anywhere in the comments chain, or an empty list, leaves the comment head as the
        // final row.
        if (reply.getComments() != null && reply.getComments().getComments() != null && reply.getComments().getComments().size() > 0) {
            for (DynamicAndReplyModel model : reply.getComments().getComments()) {
                ReplyDetailItem item1 = new ReplyDetailItem();
                item1.content = model;
                item1.type = ReplyDetailItem.TYPE_COMMENT;
                items.add(item1);
            }
        }

        setItems(items);
    }

    @Override
    protected int getViewType(int position) {
        // The view type is the ReplyDetailItem.TYPE_* constant that setData stored.
        ReplyDetailItem item = getItems().get(position);
        return item.type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ReplyDetailItem.TYPE_HEADER:
                holder = new DynamicHeadViewHolder(inflater.inflate(R.layout.reply_detail_dynamic_head_item, parent, false));
                break;
            case ReplyDetailItem.TYPE_USER_INFO:
                holder = new UserInfoViewHolder(inflater.inflate(R.layout.reply_detail_user_info_item, parent, false));
                break;
            case ReplyDetailItem.TYPE_PHOTO:
                holder = new PhotoViewHolder(inflater.inflate(R.layout.dynamic_detail_photo_item, parent, false));
                break;
            case ReplyDetailItem.TYPE_COMMENT_HEAD:
                holder = new CommentHeadViewHolder(inflater.inflate(R.layout.reply_detail_comment_head_item, parent, false));
                break;
            case ReplyDetailItem.TYPE_COMMENT:
                holder = new CommentViewHolder(inflater.inflate(R.layout.reply_detail_comment_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, ReplyDetailItem data, int position) {
        // viewType is the type this holder was created for, so each cast matches the class
        // onCreateViewHolder built.
        switch (viewType) {
            case ReplyDetailItem.TYPE_HEADER:
                bindDynamicHead((DynamicHeadViewHolder) holder, data.dynamic, data.tags);
                break;
            case ReplyDetailItem.TYPE_USER_INFO:
                bindUserInfo((UserInfoViewHolder) holder, data.content);
                break;
            case ReplyDetailItem.TYPE_PHOTO:
                bindPhoto((PhotoViewHolder) holder, data.photo);
                break;
            case ReplyDetailItem.TYPE_COMMENT_HEAD:
                bindReplyCount((CommentHeadViewHolder) holder, data.content);
                break;
            case ReplyDetailItem.TYPE_COMMENT:
                bindComment((CommentViewHolder) holder, data.content);
                break;
        }
    }

    private void bindDynamicHead(DynamicHeadViewHolder holder, DynamicAndReplyModel dynamic, List<DynamicAndReplyModel.DynamicTag> tags) {
        holder.text.setText(dynamic.getSpannedContent());

        if (tags != null && tags.size() > 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);

            // The tag layout keeps its adapter across rebinds, so an existing adapter gets the new
            // tags and a refresh instead of being replaced.
            CircleTagAdapter ad = (CircleTagAdapter) holder.tagLayout.getItemAdapter();
            if (ad == null) {
                holder.tagLayout.setItemAdapter(new CircleTagAdapter(context, tags));
            } else {
                ad.setItems(tags);
                holder.tagLayout.refreshItems();
            }
            // A tag tap reports TAG_CLICK with the tapped tag's position as the extra value.
            holder.tagLayout.setOnItemClickListener(new ReplyDetailTagClickListener(this, holder));
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }

        // A tap anywhere else on the header row reports COMMENT_CLICK.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, COMMENT_CLICK));
    }

    private void bindReplyCount(CommentHeadViewHolder holder, DynamicAndReplyModel reply) {
        // The arrow shows a drawable background when there is at least one reply and a transparent
        // one at zero.
        if (reply.getReplyCount() > 0) {
            holder.commentLine.setVisibility(View.GONE);
            holder.commentArrow.setBackgroundResource(R.drawable.reply_comment_arraw_bg);
        } else {
            holder.commentLine.setVisibility(View.GONE);
            holder.commentArrow.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.commentCount.setText(String.valueOf(reply.getReplyCount()));
        holder.commentCount.setOnClickListener(new ItemClickListener(holder, REPLY_CLICK));

        // The like text is the format resource filled with getLikeCount().
        holder.likeCount.setText(context.getString(R.string.dynamic_like_or_reply_count, reply.getLikeCount()));
        // Text color and selected state both follow isLike, so a rebind always restores the liked
        // or unliked look.
        int color = reply.isLike() ? R.color.c_2_2e6de2 : R.color.c_7_999999;
        holder.likeCount.setTextColor(context.getResources().getColor(color));
        holder.likeCount.setSelected(reply.isLike());

        // The same click instance becomes the long-press popup's like action, so both paths report
        // LIKE_CLICK.
        View.OnClickListener clk = new ReplyDetailLikeClickListener(this, holder);
        holder.likeCount.setOnClickListener(clk);
        holder.likeCount.setOnLongClickListener(new ReplyDetailLikeLongClickListener(this, clk, holder, reply));
    }

    private void bindComment(CommentViewHolder holder, DynamicAndReplyModel reply) {
        holder.content.setText(reply.getSpannedComment());

        int pos = holder.getAdapterPosition();
        int count = getDataCount();
        // The 10dp left and right text inset is the same in both branches; only the bottom padding
        // differs.
        int size = DisplayUtils.dpToPx(10.0F);
        // Only the row whose holder.getAdapterPosition() equals the last data index gets bottom padding (10dp
        // outside, 7dp under the text). The else branch resets recycled holders.
        if (pos == count - 1) {
            holder.itemView.setPadding(0, 0, 0, DisplayUtils.dpToPx(10.0F));
            holder.content.setPadding(size, 0, size, DisplayUtils.dpToPx(7.0F));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.content.setPadding(size, 0, size, 0);
        }

        holder.content.setOnClickListener(new ItemClickListener(holder, REPLY_CLICK));
    }

    private void bindPhoto(PhotoViewHolder holder, DynamicImageModel photo) {
        // The slot size comes from the dimensions encoded in the URL, not from the downloaded
        // image, so the row has its final size before loading finishes.
        int[] size = computePhotoSize(photo.getOrignalUrl());
        holder.photo.getLayoutParams().width = size[0];
        holder.photo.getLayoutParams().height = size[1];
        // The background fills the row width but only the photo's height, so the grey band covers
        // the photo's strip.
        holder.background.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.background.getLayoutParams().height = size[1];

        // The loading indicator and grey background stay until PhotoLoadCallback.onSuccess() clears them.
        holder.loading.setVisibility(View.VISIBLE);
        holder.background.setBackgroundColor(ResourceUtils.getColor(R.color.c_11_efeff4));

        if (!TextUtils.isEmpty(photo.getOrignalUrl())) {
            // resize makes Picasso decode at the computed slot size, and noFade shows the image
            // without a fade-in.
            Picasso.with(context)
                    .load(photo.getOrignalUrl())
                    .placeholder(PLACEHOLDER_DRAWABLE)
                    .resize(size[0], size[1])
                    .noFade()
                    .into(holder.photo, new PhotoLoadCallback(this, holder));
        }

        // The photo row's item gets the reply model as content so a PHOTO_CLICK listener receives
        // it; this depends on the reply field set by setData.
        ReplyDetailItem item = getItem(holder.getAdapterPosition());
        if (item != null) {
            item.content = reply.getReply();
        }
        holder.photo.setOnClickListener(new ItemClickListener(holder, PHOTO_CLICK));
    }

    private void bindUserInfo(UserInfoViewHolder holder, DynamicAndReplyModel user) {
        // The avatar loads only for a non-empty URL, with a placeholder while loading and a
        // circular crop.
        if (!TextUtils.isEmpty(user.getAvatarUrl())) {
            Picasso.with(context).load(user.getAvatarUrl())
                    .placeholder(R.drawable.icon_head_portrait_small)
                    .transform(CIRCLE_TRANSFORM)
                    .into(holder.avatar);
        }

        holder.username.setText(user.getuName());
        holder.time.setText(user.getTime());
        holder.content.setText(user.getSpannedContent());

        holder.avatar.setOnClickListener(new ItemClickListener(holder, AVATAR_CLICK));
        holder.username.setOnClickListener(new ItemClickListener(holder, USERNAME_CLICK));

        // The level badge reads "LV." plus the level, so level 3 shows "LV.3"; it is hidden when
        // there are no ratings.
        if (user.getUserRatings() != null) {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText("LV." + user.getUserRatings().getLevel());
        } else {
            holder.levelText.setVisibility(View.GONE);
        }

        // car
        if (user.getUserFollowCar() != null && user.getUserFollowCar().size() > 0) {
            // Only the first followed car is shown. Certified cars get a null filter, which also
            // clears a greyscale filter left from a previous bind of this holder.
            if (((DynamicListUserFollowCar) user.getUserFollowCar().get(0)).certified) {
                holder.carLogo.setColorFilter(null);
            } else {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns the logo greyscale for an uncertified car.
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.carLogo.setColorFilter(filter);
            }
            holder.carLogo.setVisibility(View.VISIBLE);

            Picasso.with(context).load(((DynamicListUserFollowCar) user.getUserFollowCar().get(0)).brandLogo)
                    .transform(CIRCLE_TRANSFORM).into(holder.carLogo);
        } else {
            holder.carLogo.setVisibility(View.GONE);
        }

        // The menu button reports MENU_CLICK through UserClickListener.
        holder.menuButton.setOnClickListener(new UserClickListener(this, holder));
    }

    // The url carries the original size as "_w<width>_h<height>" before the extension.
    private int[] computePhotoSize(String url) {
        // Markers are searched from the end, so an earlier "_w", "_h" or "." in the path is
        // skipped.
        int pw_pos = url.lastIndexOf("_w");
        int ph_pos = url.lastIndexOf("_h");
        int end_pos = url.lastIndexOf(".");

        int[] size = new int[2];
        // The 768x1280 default stays when the markers are missing or the numbers don't parse; if
        // only the height fails, the width already parsed is kept.
        size[0] = 768;
        size[1] = 1280;

        try {
            String w = url.substring(pw_pos + 2, ph_pos);
            String h = url.substring(ph_pos + 2, end_pos);
            size[0] = Integer.parseInt(w);
            size[1] = Integer.parseInt(h);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int MAX_HEIGHT = 4096;
        // Halved as ints before conversion, so an odd width such as 601 becomes 300 dp.
        size[0] = DisplayUtils.dpToPx((float) (size[0] / 2));
        size[1] = DisplayUtils.dpToPx((float) (size[1] / 2));

        int MAX_WIDTH = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20.0F);
        // Example at density 2 on a 1080px screen, where MAX_WIDTH is 1040: "_w3000_h1000" gives
        // 1500x500 dp, then 3000x1000 px; ratio 3, so the height becomes 1040/3 = 346 and the
        // width 1040.
        if (size[0] > MAX_WIDTH) {
            float ratio = 1.0f * size[0] / size[1];
            int padding = DisplayUtils.dpToPx(0.0F);
            // padding is 0, so this is MAX_WIDTH divided by ratio; if that height exceeds 4096,
            // the width is recomputed from the capped height instead.
            size[1] = (int) ((MAX_WIDTH - padding * 2) / ratio) + padding * 2;
            if (size[1] > MAX_HEIGHT) {
                size[1] = MAX_HEIGHT;
                size[0] = (int) ((size[1] - padding * 2) * ratio) + padding * 2;
            } else {
                size[0] = MAX_WIDTH;
            }
        } else {
            // Images no wider than MAX_WIDTH get MAX_WIDTH as their width and keep their converted
            // height, e.g. "_w600_h800" gives 600x800 px, then 1040x800. Only a height over 4096
            // sets the width from the ratio instead.
            if (size[1] > MAX_HEIGHT) {
                float ratio = 1.0f * size[0] / size[1];
                size[1] = MAX_HEIGHT;
                MAX_WIDTH = (int) (size[1] * ratio);
            }
            size[0] = MAX_WIDTH;
        }

        return size;
    }

    /**
     * One flat row of the list. type selects the fields in use: dynamic and tags for the header,
     * photo for a photo, and content for the user row, comment head and comments, and for a photo
     * row once bindPhoto has run.
     */
    public static class ReplyDetailItem {

        /**
         * These values are also the RecyclerView view types.
         */
        public static final int TYPE_HEADER = 0x01;
        public static final int TYPE_USER_INFO = 0x02;
        public static final int TYPE_PHOTO = 0x03;
        public static final int TYPE_COMMENT_HEAD = 0x04;
        public static final int TYPE_COMMENT = 0x05;

        public int type;

        public DynamicAndReplyModel content;
        public DynamicImageModel photo;

        public DynamicAndReplyModel dynamic;
        public List<DynamicAndReplyModel.DynamicTag> tags;

    }

    class DynamicHeadViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public CircleTagLayout tagLayout;

        public DynamicHeadViewHolder(View v) {
            super(v);
            text = (TextView) v.findViewById(R.id.dynamic_comments_detail_dy_text);
            tagLayout = (CircleTagLayout) v.findViewById(R.id.dynamic_comments_detail_dy_tags);
        }
    }

    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView username;
        public TextView time;
        public TextView content;

        public ImageView carLogo;
        public TextView levelText;
        public ImageView menuButton;

        public UserInfoViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.reply_detail_item_avatar);
            username = (TextView) v.findViewById(R.id.reply_detail_item_username);
            time = (TextView) v.findViewById(R.id.reply_detail_item_time);
            content = (TextView) v.findViewById(R.id.reply_detail_item_content);
            carLogo = (ImageView) v.findViewById(R.id.home_dynamic_item_car_logo);
            levelText = (TextView) v.findViewById(R.id.home_dynamic_item_lv);
            menuButton = (ImageView) v.findViewById(R.id.home_dynamic_item_menu);
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public View background;
        public ImageView photo;
        public ImageView loading;

        public PhotoViewHolder(View v) {
            super(v);
            background = v.findViewById(R.id.dynamic_photo_item_bg);
            photo = (ImageView) v.findViewById(R.id.dynamic_photo_item_photo);
            loading = (ImageView) v.findViewById(R.id.dynamic_photo_item_loading);
        }
    }

    static class CommentHeadViewHolder extends RecyclerView.ViewHolder {
        public TextView likeCount;
        public TextView commentCount;
        public View commentArrow;
        public View commentLine;

        public CommentHeadViewHolder(View v) {
            super(v);
            likeCount = (TextView) v.findViewById(R.id.reply_detail_item_like_count);
            commentCount = (TextView) v.findViewById(R.id.reply_detail_item_comment_count);
            commentArrow = v.findViewById(R.id.reply_detail_item_comment_arraw);
            commentLine = v.findViewById(R.id.reply_detail_item_comment_line);
        }
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public CommentViewHolder(View v) {
            super(v);
            content = (TextView) v.findViewById(R.id.dynamic_item_reply_content);
            // Background, movement method and tag are set once at creation because they persist on
            // the view across rebinds.
            content.setBackgroundResource(R.drawable.bg_topic_reply_item_selector);
            content.setMovementMethod(TextLinkHelper.getInstance());
            // Stores the OtherPersonalCenterActivity class on the content view under that view's
            // own id as key.
            content.setTag(R.id.dynamic_item_reply_content, OtherPersonalCenterActivity.class);
        }
    }

    /**
     * Reports a tap to itemCallback. The row is looked up from holder.getAdapterPosition() when the tap
     * happens, not at bind time. With no listener or no item, the tap is ignored.
     */
    class ItemClickListener implements View.OnClickListener {

        private RecyclerView.ViewHolder holder;
        private int action;
        /**
         * Passed through in ItemClickInfo2; a tag index for TAG_CLICK and 0 otherwise.
         */
        private int extra;

        public ItemClickListener(RecyclerView.ViewHolder holder, int action) {
            this(holder, action, 0);
        }

        public ItemClickListener(RecyclerView.ViewHolder holder, int action, int extra) {
            this.holder = holder;
            this.action = action;
            this.extra = extra;
        }

        @Override
        public void onClick(View v) {
            ReplyDetailItem item = getItem(holder.getAdapterPosition());
            if (itemCallback != null && item != null) {
                // Reports the position, item, view type and action, plus an ItemClickInfo2 holding
                // extra and the tapped view.
                itemCallback.onItemClick(holder.getAdapterPosition(), item, holder.getItemViewType(), action, new ItemClickInfo2(extra, v));
            }
        }
    }

}
