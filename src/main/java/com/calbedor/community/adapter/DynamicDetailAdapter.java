/*
 * Turns one DynamicModel post into a flat list of DetailItem rows and draws each row in a
 * RecyclerView through a holder class chosen per row type. bindDynamic builds the rows in a fixed
 * order: author header, body pieces, tags, action buttons, liker strip, then the comment section.
 * It hands them to setItems, and getViewType, onCreateViewHolder and onBindViewHolder then
 * dispatch on each row's viewType to a matching bind method. Taps go through listener objects that
 * look up the row by adapter position when fired and pass a CLICK_* code to the inherited item
 * callback. Like changes are staged by addLikeUser or removeLikeUser and consumed by the next
 * like-list bind.
 */
package com.calbedor.community.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.interfaces.ItemAdapter;
import com.calbedor.community.common.utils.BitmapUtils;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.view.VoteLinearLayout;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicLikeUserModel;
import com.calbedor.community.model.model.DynamicListUserFollowCar;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.UserRoleModel;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.view.CircleTagLayout;
import com.calbedor.community.view.HorizontalLikeListView;
import com.calbedor.community.view.LikeMenuPopup;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are of many kinds, so the holder type parameter is the plain RecyclerView.ViewHolder and
 * each bind method casts to the concrete class that onCreateViewHolder built for that view type.
 */
public class DynamicDetailAdapter extends BaseRecyclerAdapter<DynamicDetailAdapter.DetailItem, RecyclerView.ViewHolder> {

    // Click types passed to the item listener
    public static final int CLICK_AVATAR = 3;
    public static final int CLICK_USER_NAME = 31;
    public static final int CLICK_REPLY_BUTTON = 32;
    public static final int CLICK_LIKE = 4;
    public static final int CLICK_LIKE_LONG = 41;
    public static final int CLICK_COMMENT = 5;
    public static final int CLICK_COMMENT_REPLY = 51;
    public static final int CLICK_COMMENT_LIKE = 52;
    public static final int CLICK_SHARE = 6;
    public static final int CLICK_PHOTO = 7;
    public static final int CLICK_OPPOSE = 8;
    public static final int CLICK_TAG = 9;
    public static final int CLICK_LIKE_USER = 10;
    public static final int CLICK_VOTE = 11;
    public static final int CLICK_VIDEO = 12;
    public static final int CLICK_GIF = 13;
    public static final int CLICK_RETRY = 1;

    /**
     * One circle transformation instance is shared by every avatar and car-logo load in this
     * adapter.
     */
    protected static final Transformation IMAGE_TRANSFORM = new CircleTransformation();
	/**
	 * A single shared color drawable is shown as the placeholder while body photos and video
	 * covers load.
	 */
	private static final Drawable PLACEHOLDER_DRAWABLE = new ColorDrawable(0);

    /**
     * The post last passed to bindDynamic; it is null until then, which is why canModerate,
     * isOwner and isTop check it.
     */
    private DynamicModel dynamic;
    /**
     * Recomputed on every bindDynamic call from the logged-in user's roles for the given board id.
     */
    private boolean isModerator;
    /**
     * Number of rows before the comment title row, set by bindDynamic; stays -1 until the first
     * bind.
     */
    private int contentItemCount = -1;

    /**
     * Staged like-list change: 1 adds pendingLikeUser, 2 removes it, 0 means redraw the whole list
     * from the model. bindLikeList resets it to 0 after each use.
     */
    private int likeAction;
	LikeMenuPopup actionPopup;
	/**
	 * User to add or remove on the next like-list bind; set back to null once consumed.
	 */
	private DynamicLikeUserModel pendingLikeUser;
	boolean sortNewest = true;//评论是否是按最新排序
	/**
	 * Set by bindDynamic from whether the post has replies, or by setHasComments; it chooses the
	 * comment title background.
	 */
	private boolean hasComments = false;

    /**
     * errorListener is handed only to the LoadingViewFactory; the adapter itself never calls it.
     * The long-press like menu is created once per adapter.
     */
    public DynamicDetailAdapter(Context context, View.OnClickListener errorListener) {
		super(context);
		actionPopup = new LikeMenuPopup(context);
		setViewFactory(new LoadingViewFactory(this, errorListener));
	}

    /**
     * Rebuilds every row from dynamicModel and replaces the adapter's items in one setItems call.
     * bbsId is compared as a string with each role's board id to decide moderation rights. Example
     * for an undeleted type-2 post with a title, two non-empty contents and no replies: user info,
     * title, content, content, tags, like buttons, like list, comment title, no-comments, which
     * gives contentItemCount 7.
     */
    public void bindDynamic(DynamicModel dynamicModel, int bbsId){

        this.dynamic = dynamicModel;
        // Reset first, so a logged-out user or one without a matching role never keeps the
        // previous post's rights.
        isModerator = false;

        if(UserSession.getInstance().isLoggedIn()){
            List<UserRoleModel> roles = UserSession.getInstance().loadUserInfo().getUserRole();

            if(roles != null){
                // The loop does not stop at a match: if several roles carry the same board id, the
                // last one decides, and a later role id other than "1" clears an earlier "1".
                for (UserRoleModel roleModel : roles){
                    if(String.valueOf(bbsId).equals(roleModel.getBbs_id())){
                        isModerator = "1".equals(roleModel.getRoleid());
                    }
                }
            }
        }

        List<DetailItem> items = new ArrayList<>();

        // User info
        DetailItem userInfo = new DetailItem();
        userInfo.dynamic = dynamicModel;
        userInfo.viewType = DetailItem.TYPE_USER_INFO;
        items.add(userInfo);

        // Content
        if(dynamicModel.isDel()){
            // Deleted content
            DetailItem item = new DetailItem();
            // A deleted post shows one synthetic type-0 text row with a fixed message in place of
            // all its contents; its title and content list are not read.
            DynamicModel.Content dynamic = new DynamicModel.Content();
            dynamic.setType(0);
            dynamic.setDes("该动态已被删除");
            item.content = dynamic;
            item.viewType = DetailItem.TYPE_TEXT;
            items.add(item);
        } else {

            // A separate title row appears only for posts of type 2 with a non-empty title. Its
            // content gets type -100, a value outside the 0 to 5 range handled in the loop below.
            if(dynamicModel.getType() == 2 && !TextUtils.isEmpty(dynamicModel.getTitle())){
                // title
                DetailItem item = new DetailItem();
                item.content =  new DynamicModel.Content();
                item.content.setType(-100);
                item.content.setDes(dynamicModel.getTitle());
                item.viewType = DetailItem.TYPE_TITLE;
                items.add(item);
            }

            // getContentList must not return null here, because the for-each below would throw on
            // it.
            List<DynamicModel.Content> contents = dynamicModel.getContentList();

            // Text pieces (type 0) with an empty description and photo pieces (type 1) with an
            // empty URL are dropped. Pieces of other types are kept even if empty.
            for(DynamicModel.Content content : contents){
                // Check empty item
                if((content.getType() == 0 && TextUtils.isEmpty(content.getDes())) ||
                        (content.getType() == 1 && TextUtils.isEmpty(content.getUrl()))){
                    continue;
                }
                DetailItem item = new DetailItem();
                item.content = content;
                // Content types map to view types as 0 to TEXT, 1 to PHOTO, 2 to PHOTO_TEXT, 3 to
                // VOTE, 4 to VIDEO and 5 to VIDEO_ALT, matching the cases in onCreateViewHolder.
                if(content.getType() == 0)
                    item.viewType = DetailItem.TYPE_TEXT;
                else if(content.getType() == 1)
                    item.viewType = DetailItem.TYPE_PHOTO;
                else if(content.getType() == 2)
                    item.viewType = DetailItem.TYPE_PHOTO_TEXT;
                else if(content.getType() == 3)
                    item.viewType = DetailItem.TYPE_VOTE;
                else if(content.getType() == 4)
                    item.viewType = DetailItem.TYPE_VIDEO;
                else if(content.getType() == 5)
                    item.viewType = DetailItem.TYPE_VIDEO_ALT;
                items.add(item);
            }
        }

        // Tags
        DetailItem tags = new DetailItem();
        // The tags, like-button and like-list rows are added even when a post has no tags or
        // likes; bindTags and bindLikeList hide their empty parts.
        tags.dynamic = dynamicModel;
        tags.viewType = DetailItem.TYPE_TAGS;
        items.add(tags);

        // Like and reply
        DetailItem likeReply = new DetailItem();
        likeReply.dynamic = dynamicModel;
        likeReply.viewType = DetailItem.TYPE_LIKE_BUTTONS;
        items.add(likeReply);

        // Like list
        DetailItem likeList = new DetailItem();
        likeList.dynamic = dynamicModel;
        likeList.viewType = DetailItem.TYPE_LIKE_LIST;
        items.add(likeList);

        // Content item count
        contentItemCount = items.size();

        // 全部评论title
        DetailItem commentTitle = new DetailItem();
        // Everything from here on belongs to the comment section. contentItemCount, taken just
        // before, equals this title row's position.
        commentTitle.viewType = DetailItem.TYPE_COMMENT_TITLE;
        items.add(commentTitle);

        // Replies
        if(dynamicModel.getReplies() != null && dynamicModel.getReplies().size() > 0){
            // hasComments is rewritten on every bind, overriding any value set earlier through
            // setHasComments.
            hasComments = true;
            // Each reply becomes one TYPE_REPLY row in list order. A null or empty reply list
            // yields a single no-comments placeholder row instead.
            for(DynamicAndReplyModel reply : dynamicModel.getReplies()){
                DetailItem it = new DetailItem();
                it.reply = reply;
                it.viewType = DetailItem.TYPE_REPLY;
                items.add(it);
            }
        } else {
            hasComments = false;
            // 暂无数据
            DetailItem noComment = new DetailItem();
            noComment.viewType = DetailItem.TYPE_NO_COMMENTS;
            items.add(noComment);
        }

        // Hands the finished rows to BaseRecyclerAdapter; getViewType later reads them back by
        // position through getItems.
        setItems(items);
    }

    public DynamicModel getDynamic(){
        return dynamic;
    }

    /**
     * Moderation is offered only after a bind, only for a board role id of "1", and never on a
     * deleted post.
     */
    public boolean canModerate(){
        return isModerator && dynamic != null && !dynamic.isDel();
    }

    /**
     * True only for a bound, non-deleted post that the model marks as the viewer's own.
     */
    public boolean isOwner(){
        return dynamic != null && dynamic.isOwner() && !dynamic.isDel();
    }
    
    /**
     * Unlike canModerate and isOwner, this ignores the deleted flag.
     */
    public boolean isTop() {
    	return dynamic != null && dynamic.isTop();
    }

    /**
     * Stages an incremental add without changing the model's like list. notifyDataSetChanged
     * rebinds every row, but only bindLikeList reads the staged user. Two calls before a rebind
     * keep only the second user.
     */
    public void addLikeUser(DynamicLikeUserModel likeUser) {
    	likeAction = 1;
        pendingLikeUser = likeUser;
        notifyDataSetChanged();

    }

    /**
     * Same staging as addLikeUser, with action 2. When the like count has already dropped to zero,
     * bindLikeList hides the strip 500 ms later instead of at once.
     */
    public void removeLikeUser(DynamicLikeUserModel likeUser) {
    	likeAction = 2;
        pendingLikeUser = likeUser;
        notifyDataSetChanged();
    }
    
    
	/**
	 * The row's stored viewType doubles as the RecyclerView view type, so onCreateViewHolder and
	 * onBindViewHolder receive the same TYPE_* constants.
	 */
	@Override
	protected int getViewType(int position) {
		final DetailItem item = getItems().get(position);
		return item.viewType;
	}
    
    /**
     * Builds one holder class per view type, with TYPE_VIDEO and TYPE_VIDEO_ALT sharing
     * VideoHolder. A type with no case, such as TYPE_EXTRA, returns null; bindDynamic never emits
     * TYPE_EXTRA.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater
                                                            inflater, ViewGroup parent, int viewType) {
    	RecyclerView.ViewHolder holder = null;
    	switch (viewType) {
    	case DetailItem.TYPE_USER_INFO :
            holder = new UserInfoHolder(inflater.inflate(R.layout.dynamic_detail_user_info_item, parent, false));
            break;
		case DetailItem.TYPE_TEXT :
            holder = new TextHolder(inflater.inflate(R.layout.dynamic_detail_text_item, parent, false));
            break;
		case DetailItem.TYPE_TITLE :
            holder = new TitleHolder(inflater.inflate(R.layout.dynamic_detail_title_item, parent, false));
            break;
        case DetailItem.TYPE_PHOTO :
            holder = new PhotoHolder(inflater.inflate(R.layout.dynamic_detail_photo_item, parent, false));
            break;
        case DetailItem.TYPE_TAGS :
        	holder = new TagsHolder(inflater.inflate(R.layout.dynamic_detail_tags_item, parent, false));
        	break;
        case DetailItem.TYPE_LIKE_BUTTONS :
        	holder = new ReplyButtonsHolder(inflater.inflate(R.layout.dynamic_detail_like_reply_btn_item, parent, false));
        	break;
        case DetailItem.TYPE_REPLY :
        	// Reply rows reuse a generic comment-list layout, so parts not wanted here are
        	// switched off once at creation: the nested list, vote area, car logo, level and menu
        	// are hidden, the reply counter is shown and the text is unclamped. bindCommentHolder
        	// turns the level, car logo and nested list back on when the reply has that data.
        	CommentListHolder tmp = new CommentListHolder(inflater.inflate(R.layout.dynamic_with_reply_list_item, parent, false));
        	holder = tmp;
        	tmp.replyLayout.setVisibility(View.GONE);
        	tmp.replyCount.setVisibility(View.VISIBLE);
        	tmp.content.setMaxLines(Integer.MAX_VALUE);
        	tmp.voteLayout.setVisibility(View.GONE);
        	tmp.carLogo.setVisibility(View.GONE);
        	tmp.level.setVisibility(View.GONE);
        	tmp.menu.setVisibility(View.GONE);
        	break;
        case DetailItem.TYPE_LIKE_LIST :
        	holder = new HorizontalLikeHolder(inflater.inflate(R.layout.dynamic_detail_like_list_item, parent, false));
        	break;
        case DetailItem.TYPE_PHOTO_TEXT :
        	holder = new PhotoTextHolder(inflater.inflate(R.layout.dynamic_detail_photo_with_text_item, parent, false));
        	break;
        case DetailItem.TYPE_COMMENT_TITLE :
        	holder = new CommentTitleHolder(inflater.inflate(R.layout.dynamic_detail_comment_title_item, parent, false));
        	break;
        case DetailItem.TYPE_NO_COMMENTS :
        	holder = new EmptyCommentHolder(inflater.inflate(R.layout.dynamic_detail_comment_nodata_item, parent, false));
        	break;
        case DetailItem.TYPE_VOTE :
        	holder = new VoteHolder(inflater.inflate(R.layout.dynamic_detail_vote_group_item, parent, false));
        	break;
        case DetailItem.TYPE_VIDEO :
        case DetailItem.TYPE_VIDEO_ALT :
        	holder = new VideoHolder(inflater.inflate(R.layout.dynamic_detail_video_item, parent, false));
        	break;
    	}
        return holder;
    }
    
	/**
	 * The casts rely on onCreateViewHolder having built the matching holder for the same viewType.
	 * The two video types pass their own constant so bindVideo can choose the click code.
	 */
	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType,
			DetailItem item, int position) {
		switch(viewType) {
		case DetailItem.TYPE_USER_INFO :
            this.bindUserInfo((UserInfoHolder)holder, item.dynamic);
            break;
		case DetailItem.TYPE_TEXT :
			this.bindText((TextHolder)holder, item.content);
			break;
		case DetailItem.TYPE_TITLE :
			this.bindTitle((TitleHolder)holder, item.content);
			break;
		case DetailItem.TYPE_PHOTO :
			this.bindPhoto((PhotoHolder)holder, item.content);
			break;
		case DetailItem.TYPE_PHOTO_TEXT :
			this.bindPhotoText((PhotoTextHolder)holder, item.content);
			break;
		case DetailItem.TYPE_TAGS :
			this.bindTags((TagsHolder)holder, item.dynamic);
			break;
		case DetailItem.TYPE_REPLY :
			this.bindCommentHolder((CommentListHolder)holder, item.reply);
			break;
		case DetailItem.TYPE_LIKE_BUTTONS :
			this.bindReplyButtons((ReplyButtonsHolder)holder, item.dynamic);
			break;
		case DetailItem.TYPE_LIKE_LIST :
			this.bindLikeList((HorizontalLikeHolder)holder, item.dynamic);
			break;
		case DetailItem.TYPE_COMMENT_TITLE :
			this.bindCommentTitle((CommentTitleHolder)holder);
			break;
		case DetailItem.TYPE_VOTE :
			this.bindVote((VoteHolder)holder, item.content);
			break;
		case DetailItem.TYPE_VIDEO :
			this.bindVideo((VideoHolder)holder, item.content, DetailItem.TYPE_VIDEO);
			break;
		case DetailItem.TYPE_VIDEO_ALT :
			this.bindVideo((VideoHolder)holder, item.content, DetailItem.TYPE_VIDEO_ALT);
			break;
		}
	}

	/**
	 * Fills a reply row from its model and rewires every listener on each bind, since holders are
	 * recycled between replies. The listeners hold the holder, not the model, and find the current
	 * row through its adapter position when fired.
	 */
	private void bindCommentHolder(final CommentListHolder holder, final DynamicAndReplyModel m) {
		String headImg = m.getAvatarUrl();
    	if(!TextUtils.isEmpty(headImg))
    		Picasso.with(context).load(headImg).placeholder(R.drawable.icon_head_portrait_small).transform(IMAGE_TRANSFORM).into(holder.avatar);
    	else {
    		// With no avatar URL, any load still running for this recycled view is cancelled, so
    		// it cannot later replace the default head image.
    		Picasso.with(context).cancelRequest(holder.avatar);
    		holder.avatar.setImageResource(R.drawable.icon_head_portrait_small);
    	}
    	holder.username.setText(m.getuName());
        if (TextUtils.isEmpty(m.getContent())) {
            // Empty reply text hides the view entirely rather than leaving a blank line; the
            // content view is shown again for the next reply that has text.
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setText(m.getSpannedContent());
            holder.content.setVisibility(View.VISIBLE);
        }

        // A count of zero or less shows a fixed label instead of a number. The selected state
        // reflects whether the viewer liked the reply.
        int like = m.getLikeCount();
        if (like > 0) {
            holder.likeCount.setText(String.valueOf(like));
        } else {
            holder.likeCount.setText("赞");
        }
        holder.likeCount.setSelected(m.isLike());

        // The city line is shown only for a non-empty city, and visibility is set again on every
        // bind so a recycled row does not keep the last reply's city.
        if (TextUtils.isEmpty(m.getCity())) {
            holder.cityView.setVisibility(View.GONE);
        } else {
            holder.cityView.setVisibility(View.VISIBLE);
            holder.cityView.setText(m.getCity());
        }
        
        
        // A reply count above zero shows the number; otherwise a fixed label is shown.
        if(m.getReplyCount() > 0) {
        	holder.replyCount.setText(String.valueOf(m.getReplyCount()));
        } else {
        	holder.replyCount.setText("评论");
        }
        holder.time.setText(m.getTime());
        // For exactly one image, the grid is given that image's own width and height as its
        // default size.
        if(m.hasImgUrls()) {
        	holder.grid.setVisibility(View.VISIBLE);
            if (m.hasImgUrls() && m.getImgs().size() == 1) {
                DynamicImageModel image = m.getImgs().get(0);
                holder.grid.setDefaultHeight(image.h);
                holder.grid.setDefaultWidth(image.w);
            }
        	// The image adapter is created once per grid and then reused: later binds replace its
        	// items and ask the grid to refresh.
        	ItemAdapter adapter = (ItemAdapter) holder.grid.getItemAdapter();
        	if(adapter == null) {
        		holder.grid.setItemAdapter(new DynamicImageAdapter(context, m.getImgs()));
        	}
        	else {
        		adapter.setItems(m.getImgs());
                holder.grid.refreshItems();
        	}
        }
        else {
        	holder.grid.setVisibility(View.GONE);
        }
        
        // A tap anywhere on the row reports CLICK_COMMENT, while the avatar and the name both
        // report CLICK_AVATAR.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, CLICK_COMMENT));
        holder.avatar.setOnClickListener(new ItemClickListener(holder, CLICK_AVATAR));
        holder.username.setOnClickListener(new ItemClickListener(holder, CLICK_AVATAR));
        // The level badge is shown as "LV." plus the rating level only when ratings exist.
        if (m.getUserRatings() != null) {
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setText("LV." + m.getUserRatings().getLevel());
        }else {
        	holder.level.setVisibility(View.GONE);
        }

        if (m.getUserFollowCar() != null && m.getUserFollowCar().size() > 0) {
            // Only the first followed car is shown. An uncertified owner gets a saturation-0 color
            // matrix, which draws the logo in grey, while a certified one clears any filter left
            // by a previous bind.
            if(m.getUserFollowCar().get(0).certified){
                holder.carLogo.setColorFilter(null);
            }else{
                // 未认证车主的车标显示为灰色
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                holder.carLogo.setColorFilter(filter);
            }
            holder.carLogo.setVisibility(View.VISIBLE);
            Picasso.with(context).load(m.getUserFollowCar().get(0).brandLogo).transform(IMAGE_TRANSFORM).into(holder.carLogo);
        } else {
            holder.carLogo.setVisibility(View.GONE);
        }

        // One forwarder serves both the tap on the like counter and, through
        // LikeLongClickListener, the long press on it.
        ItemClickForwarder forwarder = new ItemClickForwarder(this, holder);
        holder.likeCount.setOnClickListener(forwarder);
        holder.replyCount.setOnClickListener(new ItemClickListener(holder, CLICK_COMMENT_REPLY));
        holder.likeCount.setOnLongClickListener(new LikeLongClickListener(this, forwarder, holder, m));
        holder.grid.setOnItemClickListener(new GridItemClickListener(this, holder));
        
        //评论列表
        List<DynamicAndReplyModel> replyList = m.getComments();
        if(replyList == null || replyList.size() == 0) {
        	holder.replyLayout.setVisibility(View.GONE);
        }
        else {
        	holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyLayout.setItemAdapter(new CommentListAdapter(context, replyList));
        }
        
        // These listeners are attached even when the nested list is hidden. The same
        // CommentLongClickListener handles a long press on the whole row and on a single nested
        // reply.
        ForwardClickListener tmpListener = new ForwardClickListener(this, m, holder);
        
        holder.replyLayout.setOnItemClickListener(tmpListener);
        CommentLongClickListener longClick = new CommentLongClickListener(holder);
        holder.itemView.setOnLongClickListener(longClick);
        holder.replyLayout.setOnItemLongClickListener(longClick);
	}
	
	/**
	 * Binds the post's action bar. Counts of zero show fixed labels, and the selected states
	 * reflect the viewer's own like and oppose.
	 */
	private void bindReplyButtons(ReplyButtonsHolder holder, DynamicModel dynamic) {
    	holder.likeButton.setVisibility(View.VISIBLE);
    	holder.likeButton.setSelected(dynamic.isLike());
    	holder.opposeButton.setSelected(dynamic.isOppose());
    	holder.replyButton.setText(dynamic.getReplyCount() == 0 ? "评论" : String.valueOf(dynamic.getReplyCount()));
    	holder.likeButton.setText(dynamic.getLikeCount() == 0 ? "赞" : String.valueOf(dynamic.getLikeCount()));
    	
    	// Only the reply button reports straight to the item callback. Like, oppose, share and the
    	// like long press go through helper listeners that receive this adapter.
    	holder.replyButton.setOnClickListener(new ItemClickListener(holder, CLICK_REPLY_BUTTON));
    	holder.likeButton.setOnClickListener(new ViewClickForwarder(this, holder));
    	holder.opposeButton.setOnClickListener(new ToggleClickListener(this, holder));
    	holder.likeButton.setOnLongClickListener(new ToggleLongClickListener(this, holder));
    	holder.shareButton.setOnClickListener(new ReplyClickListener(this, holder));
    }
	 
	/**
	 * Reveals a view by sliding it from tag's left edge back to its own place with a bounce.
	 * Example: with a tag left of 40 and a view left of 200, the view starts at translationX -160
	 * and ends at 0.
	 */
	void showButtons(View tag, final View holder) {
    	holder.setVisibility(View.VISIBLE);
    	ObjectAnimator anim = ObjectAnimator.ofFloat(holder, "translationX", tag.getLeft() - holder.getLeft(), 0);
		AnimatorSet animSet = new AnimatorSet();
		animSet.setInterpolator(new BounceInterpolator());
		// showButtons and hideButtons both run for 618 ms.
		animSet.setDuration(618);
		animSet.play(anim);
		animSet.start();
    }
    /**
     * The reverse of showButtons: it moves the view from its place toward tag's left edge. The end of
     * the animation is handled by HideOnAnimationEndListener.
     */
    void hideButtons(View tag, final View holder) {
    	// No interpolator is set here, so the slide uses the AnimatorSet default rather than the
    	// bounce used by showButtons. This method does not change visibility itself.
    	ObjectAnimator anim = ObjectAnimator.ofFloat(holder, "translationX", 0, tag.getLeft() - holder.getLeft());
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(618);
		animSet.play(anim);
		animSet.addListener(new HideOnAnimationEndListener(this, holder));
		animSet.start();
    }
	
	/**
	 * Shows the circle tags only when the post has at least one. The tag adapter is created on the
	 * first bind and refilled afterwards, and the click listener is replaced on every non-empty
	 * bind.
	 */
	private void bindTags(TagsHolder holder, DynamicModel dynamic) {
    	if(dynamic.getTagList() != null && dynamic.getTagList().size() > 0) {
    		holder.tagLayout.setVisibility(View.VISIBLE);//设置可见
    		//获取tagLayout的adapter
    		CircleTagAdapter adapter = (CircleTagAdapter) holder.tagLayout.getItemAdapter();
    		if(adapter == null) {
    			//如果adapter为空，则创建一个adapter指定给tagLayout
    			holder.tagLayout.setItemAdapter(new CircleTagAdapter(context, dynamic.getTagList()));
    		}
    		else {
    			//否则，对现有adapter重新设置标签并刷新
    			adapter.setItems(dynamic.getTagList());
    			holder.tagLayout.refreshItems();
    		}
    		holder.tagLayout.setOnItemClickListener(new TagItemClickListener(this, holder));
    	}
    	else {
    		holder.tagLayout.setVisibility(View.GONE);//不设置标签就隐藏
    	}
    }
	
	/**
	 * Draws the liker strip. A staged add or remove is applied to the existing list view; with
	 * nothing staged, the whole like list is set again from the model. The count text is written
	 * in both branches, and the strip stays visible only while the like count is above zero.
	 */
	private void bindLikeList(HorizontalLikeHolder holder, DynamicModel dynamic) {
    	List<DynamicLikeUserModel> likeList = dynamic.getLikeList();
    	// A new listener is made on each bind and passed to every like-list call below.
    	DynamicItemClickListener listener = new DynamicItemClickListener(this, holder);
    	
		if(dynamic.getLikeCount() > 0) {
			holder.topDivider.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.VISIBLE);
			// Action 1 with a null pendingLikeUser leaves the list unchanged but still clears the
			// staged user.
			if(likeAction == 1) {
				if(pendingLikeUser != null) {
					holder.likeList.addLikeUser(pendingLikeUser, listener);
				}
				pendingLikeUser = null;
			}
			else if(likeAction == 2) {
				if(pendingLikeUser != null) {
					holder.likeList.removeLikeUser(pendingLikeUser, listener);
				}
				pendingLikeUser = null;
			}
			else {
	    		holder.likeList.setLikeUsers(likeList, listener);
			}
            // The count text is built from the model's like count, so it shows the new total even
            // while the list view applies only the staged change.
            String likeCount = dynamic.getLikeCount() + "人点赞";
            holder.countText.setText(likeCount);
		}
		else {
			if(likeAction == 1) {
				if(pendingLikeUser != null) {
					holder.likeList.addLikeUser(pendingLikeUser, listener);
				}
				pendingLikeUser = null;
			}
			else if(likeAction == 2) {
				if(pendingLikeUser != null) {
					holder.likeList.removeLikeUser(pendingLikeUser, listener);
				}
				pendingLikeUser = null;
			}
			else {
	    		holder.likeList.setLikeUsers(likeList, listener);
			}
            String likeCount = dynamic.getLikeCount() + "人点赞";
            holder.countText.setText(likeCount);
			// The count is zero in this branch. After a removal, the strip is hidden 500 ms later
			// through HideProgressRunnable; in every other case it is hidden now.
			if(likeAction == 2) {
                holder.layout.postDelayed(new HideProgressRunnable(this, holder), 500);
            } else {
                holder.layout.setVisibility(View.GONE);
            }
			// With no likes, the top divider is kept only when there are also no replies.
			if(dynamic.getReplyCount() == 0) {//没有评论的时候
				holder.topDivider.setVisibility(View.VISIBLE);
			}
			else {//有评论的时候
				holder.topDivider.setVisibility(View.GONE);
			}
		}
		// Resetting here makes the staged action one-shot: a later rebind of this row redraws the
		// full list from the model.
		likeAction = 0;
		if(dynamic.getReplyCount() == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		}
		else {
			holder.divider.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Draws the comment sort toggle and the section background from sortNewest and hasComments as
	 * they stand at bind time.
	 */
	private void bindCommentTitle(CommentTitleHolder holder) {
		holder.sortFlag.setText(sortNewest ? "最新" : "最早");
		// setCompoundDrawables draws nothing for a drawable without bounds, so bounds are first
		// set to its minimum size.
		Drawable drawable = context.getResources().getDrawable(sortNewest ? R.drawable.icon_comment_sort_new : R.drawable.icon_comment_sort_old);
    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    	holder.sortFlag.setCompoundDrawables(drawable, null, null, null);
        holder.sortFlag.setOnClickListener(new VoteToggleClickListener(this, holder));
        // The title bar itself takes no clicks; only the sort label does.
        holder.titleLayout.setOnClickListener(null);
		
		//不同背景设置
		if(hasComments()) {
			// setHasComments takes effect only when this row is bound again.
			holder.titleLayout.setBackgroundResource(R.drawable.bg_all_comment_has);
		}else {
			holder.titleLayout.setBackgroundResource(R.drawable.bg_all_comment_no);
		}
	}
	
	/**
	 * Binds a vote block from the content's attr, which must be a VoteGroupModel. A null attr
	 * leaves the row showing whatever a previous bind put there.
	 */
	private void bindVote(VoteHolder holder, DynamicModel.Content content) {
    	VoteGroupModel attr = (VoteGroupModel) content.getAttr();
    	if(attr != null) {
    		String status;
			// Statuses 0 to 3 each get their own label; any other value falls back to the same
			// label as status 1.
			switch(attr.getVoteStatus()) {
			case 0 : 
				status = "没有投票选项";
				break;
			case 1 :
				status = "投票未开始";
				break;
			case 2 :
				status = "参与投票";
				break;
			case 3 :
				status = "投票已结束";
				break;
			default :
				status = "投票未开始";
    		}
    		holder.statusText.setText(status);
    		// The total is rendered as HTML, so only the number takes the font color.
    		holder.countText.setText(Html.fromHtml("总票数 <font color=\"#2f91fc\">"+attr.getVoteUserCount()+"</font>"));
    		holder.optionsLayout.setItemAdapter(new VoteAdapter(context, attr, attr.getVoteItemList()));

			//当投票数量满的时候，不再响应点击事件
			int canVoteCount = attr.getCanVoteItemCount() - attr.getHasVotedCount();
			// Options accept taps only while voting is open (status 2) and picks remain. Example:
			// 3 allowed and 1 used leaves 2, so isClick is true; 3 used leaves 0, so isClick is
			// false.
			boolean isClick = attr.getVoteStatus() == 2 && canVoteCount > 0;
    		holder.optionsLayout.setOnItemClickListener(new ContentClickListener(this, isClick, content, holder));
    	}
    }
	
	/**
	 * Sizes the photo and its background before loading, so the row has its final height while the
	 * image is still in flight. The caption comes from the content's description.
	 */
	private void bindPhotoText(PhotoTextHolder holder, DynamicModel.Content content) {
		int[] imageSize = this.parseImageSize(content.getUrl());
		holder.photo.getLayoutParams().width = imageSize[0];
		holder.photo.getLayoutParams().height = imageSize[1];
		holder.background.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		holder.background.getLayoutParams().height = imageSize[1];
		// The loading indicator and grey background are set on every bind; the Picasso callback
		// receives the load result for this holder.
		holder.loading.setVisibility(View.VISIBLE);
		holder.background.setBackgroundColor(ResourceUtils.getColor(R.color.c_11_efeff4));
		
		if(!TextUtils.isEmpty(content.getUrl()))
    		Picasso.with(context).load(content.getUrl()).placeholder(PLACEHOLDER_DRAWABLE).resize(imageSize[0], imageSize[1]).noFade().into(holder.photo, new PhotoTextImageCallback(this, holder));
		// Stores the adapter's current post on this row for the click handler. getItem can give
		// null, which the check allows for.
		DetailItem item = this.getItem(holder.getAdapterPosition());
		if(item != null)
			item.dynamic = dynamic;
        holder.photo.setOnClickListener(new ItemClickListener(holder, CLICK_PHOTO));
        holder.markText.setText(content.getDes());
	}
	
	/** 视频 */
	private void bindVideo(VideoHolder holder, DynamicModel.Content content, int type) {
		// Uses the same sizing and cover load as bindPhoto. type chooses the click code:
		// CLICK_VIDEO for TYPE_VIDEO and CLICK_GIF for TYPE_VIDEO_ALT. playButton is not touched
		// here.
		int[] imageSize = this.parseImageSize(content.getUrl());
		holder.photo.getLayoutParams().width = imageSize[0];
		holder.photo.getLayoutParams().height = imageSize[1];
		holder.background.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		holder.background.getLayoutParams().height = imageSize[1];
		holder.loading.setVisibility(View.VISIBLE);
		holder.background.setBackgroundColor(ResourceUtils.getColor(R.color.c_11_efeff4));
		
		if(!TextUtils.isEmpty(content.getUrl()))
    		Picasso.with(context).load(content.getUrl()).placeholder(PLACEHOLDER_DRAWABLE).resize(imageSize[0], imageSize[1]).noFade().into(holder.photo, new VideoImageCallback(this, holder));
		DetailItem item = this.getItem(holder.getAdapterPosition());
		if(item != null)
			item.dynamic = dynamic;
        
        if(type == DetailItem.TYPE_VIDEO) {//视频，播放按钮
        	holder.photo.setOnClickListener(new ItemClickListener(holder, CLICK_VIDEO));
        }
        else if(type == DetailItem.TYPE_VIDEO_ALT) {//动图
        	holder.photo.setOnClickListener(new ItemClickListener(holder, CLICK_GIF));
        }
	}
	
	/**
	 * Width and height come from parseImageSize, and Picasso resizes the download to that same
	 * size. noFade turns off Picasso's fade-in.
	 */
	private void bindPhoto(PhotoHolder holder, DynamicModel.Content content) {
		int[] imageSize = this.parseImageSize(content.getUrl());
		holder.photo.getLayoutParams().width = imageSize[0];
		holder.photo.getLayoutParams().height = imageSize[1];
		holder.background.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		holder.background.getLayoutParams().height = imageSize[1];
		holder.loading.setVisibility(View.VISIBLE);
		holder.background.setBackgroundColor(ResourceUtils.getColor(R.color.c_11_efeff4));
		
		if(!TextUtils.isEmpty(content.getUrl()))
    		Picasso.with(context).load(content.getUrl()).placeholder(PLACEHOLDER_DRAWABLE).resize(imageSize[0], imageSize[1]).noFade().into(holder.photo, new PhotoImageCallback(this, holder));
		DetailItem item = this.getItem(holder.getAdapterPosition());
		if(item != null)
			item.dynamic = dynamic;
        holder.photo.setOnClickListener(new ItemClickListener(holder, CLICK_PHOTO));
	}
	
	// 文本
	private void bindText(TextHolder holder, DynamicModel.Content content) {
    	holder.textView.setText(content.getDes());
    }
	
	// 标题
	private void bindTitle(TitleHolder holder, DynamicModel.Content content) {
		// setFakeBoldText thickens the glyphs on the TextView's paint, so titles look bold
		// whatever typeface the layout sets.
		holder.textView.getPaint().setFakeBoldText(true);
    	holder.textView.setText(content.getDes());
    }
    
    /**
     * Author header: name, time with city, avatar, level badge and the first followed car's logo.
     * Avatar taps report CLICK_AVATAR and name taps report CLICK_USER_NAME.
     */
    private void bindUserInfo(UserInfoHolder holder, DynamicModel dynamic) {
    	holder.userName.setText(dynamic.getuName());
    	holder.timeText.setText(dynamic.getTimeAndCity());
    	if(!TextUtils.isEmpty(dynamic.getHeadImg()))
    		Picasso.with(context).load(dynamic.getHeadImg()).placeholder(R.drawable.icon_head_portrait_small).transform(IMAGE_TRANSFORM).into(holder.avatar);
    	holder.avatar.setOnClickListener(new ItemClickListener(holder, CLICK_AVATAR));
    	holder.userName.setOnClickListener(new ItemClickListener(holder, CLICK_USER_NAME));

        if (dynamic.getUserRatings() != null) {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText("LV." + dynamic.getUserRatings().getLevel());
        }else {
            holder.levelText.setVisibility(View.GONE);
        }

        if (dynamic.getUserFollowCar() != null && dynamic.getUserFollowCar().size() > 0) {
            if(dynamic.getUserFollowCar().get(0).certified){
                holder.carLogo.setColorFilter(null);
            }else{
                // Uncertified owners get a grey logo through BitmapUtils' filter; certified ones
                // have the filter cleared for recycled views.
                holder.carLogo.setColorFilter(BitmapUtils.grayscaleFilter());
            }
            holder.carLogo.setVisibility(View.VISIBLE);
            Picasso.with(context).load(dynamic.getUserFollowCar().get(0).brandLogo).transform(IMAGE_TRANSFORM).into(holder.carLogo);
        } else {
            holder.carLogo.setVisibility(View.GONE);
        }
    }
    
    
    /**
     * Reads a pixel size from a URL ending like "_w640_h480.jpg" and returns the on-screen {width,
     * height} for a full-width row. Example: 640 and 480 are halved to 320 and 240 dp and
     * converted to px, and the height becomes listWidth divided by their ratio. url must not be
     * null, because the lastIndexOf calls run before the try.
     */
    private int[] parseImageSize(String url) {
    	final int width_start = url.lastIndexOf("_w");
    	final int height_start = url.lastIndexOf("_h");
    	final int prefix_start = url.lastIndexOf(".");
    	
    	// These defaults are used when a marker is missing or the text between the markers is not
    	// a number: substring or parseInt then throws, the catch keeps these values, and they go
    	// through the same scaling.
    	final int[] size = new int[]{768, 1280};//初始值为原图大小，用以估算合适大小
    	try {
	    	final int width = Integer.parseInt(url.substring(width_start + 2, height_start));
	    	final int height = Integer.parseInt(url.substring(height_start + 2, prefix_start));
	    	
	    	size[0] = width;
	    	size[1] = height;
    	}
    	catch (Exception e) {
    		e.printStackTrace();
		}
    	
    	//按手机屏幕分辨率，缩放后的图片宽度
    	size[0] = DisplayUtils.dpToPx(size[0]/2);
    	size[1] = DisplayUtils.dpToPx(size[1]/2);
    	
    	//列表缩放后图片大小
		int listWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20);
		float ratio = size[0] * 1.0f / size[1];
		int listPadding = DisplayUtils.dpToPx(0);
		int listHeight = (int) ((listWidth-listPadding*2) / ratio) + listPadding*2;
		int maxHeight = 4096;
		// The height is capped at 4096 px and the width recomputed from the ratio. Example:
		// listWidth 1000 and ratio 0.2 give a height of 5000, capped to 4096, with width
		// (int)(4096 * 0.2) = 819.
		if(listHeight > maxHeight) {
			listHeight = maxHeight;
			listWidth = (int) ((listHeight-listPadding*2) * ratio) + listPadding*2;
		}
		size[0] = listWidth;
		size[1] = listHeight;
		
    	return size;
    }
    
    /**
     * Returns -1 before the first bindDynamic.
     */
    public int getContentItemCount() {
    	return contentItemCount;
    }
    
    /**
     * Only stores the flag; the comment title row shows it after its next bind, which the caller
     * must trigger.
     */
    public void setSortNewest(boolean sortNewest) {
		this.sortNewest = sortNewest;
	}
    
    public boolean isSortNewest() {
		return sortNewest;
	}
    
    public boolean hasComments() {
		return hasComments;
	}
    
    /**
     * Overwritten by the next bindDynamic.
     */
    public void setHasComments(boolean hasComments) {
		this.hasComments = hasComments;
	}

    /**
     * Exposes the inherited itemCallback to code in the same package.
     */
    ItemCallback<DetailItem> getItemCallback() {
        return itemCallback;
    }

    /**
     * One row of the detail list. The payload set depends on viewType: dynamic for the user info,
     * tags, like-button and like-list rows; content for title, text, photo, photo-text, vote and
     * video rows; reply for reply rows; none for the comment title and no-comments rows. Photo,
     * photo-text and video binds also set dynamic on their rows.
     */
    public static class DetailItem {
        public static final int TYPE_USER_INFO = 1;
        public static final int TYPE_TEXT = 2;
        public static final int TYPE_PHOTO = 3;
        public static final int TYPE_TAGS = 4;
        public static final int TYPE_REPLY = 5;
        /**
         * bindDynamic never builds a row of this type; CommentLongClickListener reports it for a
         * long press on a nested reply.
         */
        public static final int TYPE_EXTRA = 6;
        public static final int TYPE_LIKE_LIST = 7;
        public static final int TYPE_LIKE_BUTTONS = 8;
        public static final int TYPE_PHOTO_TEXT = 9;
        public static final int TYPE_TITLE = 10;
        public static final int TYPE_COMMENT_TITLE = 11;//全部评论标题
        public static final int TYPE_NO_COMMENTS = 12;//暂无评论
        public static final int TYPE_VOTE = 13;//投票
        public static final int TYPE_VIDEO = 14;//视频
        public static final int TYPE_VIDEO_ALT = 15;//gif
        
        public int viewType;
        public DynamicModel dynamic;
        public DynamicModel.Content content;
        public DynamicAndReplyModel reply;
    }

    static class UserInfoHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView userName;
        public TextView timeText;
        public ImageView carLogo;
        public TextView levelText;

        public UserInfoHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.dynamic_detail_item_avatar);
            userName = (TextView) itemView.findViewById(R.id.dynamic_detail_item_username);
            timeText = (TextView) itemView.findViewById(R.id.dynamic_detail_item_time);
            carLogo = (ImageView) itemView.findViewById(R.id.home_dynamic_item_car_logo);
            levelText = (TextView) itemView.findViewById(R.id.home_dynamic_item_lv);
        }
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            // The inflated layout's root is itself the TextView, and selectable text lets readers
            // copy body text.
            textView = (TextView) itemView;
            textView.setTextIsSelectable(true);
        }
    }
    static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TitleHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setTextIsSelectable(true);
        }
    }
    
    static class PhotoHolder extends RecyclerView.ViewHolder {
        public View background;
        public ImageView photo;
        public ImageView loading;

        public PhotoHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.dynamic_photo_item_bg);
            photo = (ImageView) itemView.findViewById(R.id.dynamic_photo_item_photo);
            loading = (ImageView) itemView.findViewById(R.id.dynamic_photo_item_loading);
        }
    }
    
    static class VideoHolder extends RecyclerView.ViewHolder {
        public View background;
        public ImageView photo;
        public ImageView loading;
        public ImageView playButton;

        public VideoHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.dynamic_video_bg);
            photo = (ImageView) itemView.findViewById(R.id.dynamic_video_photo);
            loading = (ImageView) itemView.findViewById(R.id.dynamic_video_loading);
            playButton = (ImageView) itemView.findViewById(R.id.dynamic_video_play);
        }
    }
    
    static class HorizontalLikeHolder extends RecyclerView.ViewHolder {
    	public View layout;
    	public TextView countText;
    	public HorizontalLikeListView likeList;
    	public View divider;
    	public View topDivider;
    	
		public HorizontalLikeHolder(View v) {
			super(v);
			layout = v.findViewById(R.id.dynamic_detail_like_list_layout);
			countText = (TextView) v.findViewById(R.id.dynamic_detail_like_list_count);
			likeList = (HorizontalLikeListView) v.findViewById(R.id.dynamic_detail_like_list_items);
			divider = v.findViewById(R.id.line);
			topDivider = v.findViewById(R.id.top_line);
		}
    }
    
    static class ReplyButtonsHolder extends RecyclerView.ViewHolder {
    	public TextView likeButton;
    	public TextView replyButton;
    	public TextView opposeButton;
    	public TextView shareButton;
    	
		public ReplyButtonsHolder(View v) {
			super(v);
			likeButton = (TextView) v.findViewById(R.id.dynamic_detail_like_btn);
			replyButton = (TextView) v.findViewById(R.id.dynamic_detail_reply_btn);
			opposeButton = (TextView) v.findViewById(R.id.dynamic_detail_oppose_btn);
			shareButton = (TextView) v.findViewById(R.id.dynamic_detail_share_btn);
		}
    }
    
    static class TagsHolder extends RecyclerView.ViewHolder {
    	public CircleTagLayout tagLayout;
		public TagsHolder(View v) {
			super(v);
			tagLayout = (CircleTagLayout) v.findViewById(R.id.dynamic_detail_tags_layout);
		}
    }

    /**
     * Reuses ReplyViewHolder's view lookup and hides its tags area, which nothing in this adapter
     * fills for reply rows.
     */
    static class CommentListHolder extends ReplyViewHolder {
    	
		public CommentListHolder(View v) {
			super(v);
		}
		@Override
		protected void bindViews(View v) {
			super.bindViews(v);
			tagsLayout.setVisibility(View.GONE);
		}
    }
    
    static class CommentTitleHolder extends RecyclerView.ViewHolder {
    	public View titleLayout;
    	public TextView sortFlag;
    	
        public CommentTitleHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.commentTitleLayout);
            sortFlag = (TextView) itemView.findViewById(R.id.commentSortFlag);
        }
    }
    
    /**
     * Has no fields: the no-comments layout is static, and onBindViewHolder has no case for it.
     */
    static class EmptyCommentHolder extends RecyclerView.ViewHolder {
    	public EmptyCommentHolder(View itemView) {
            super(itemView);
        }
    }
    
    static class LikeListHolder extends RecyclerView.ViewHolder {
    	public View layout;
    	public TextView countText;
    	public RecyclerView itemsView;
    	public View topDivider;
    	public View topLine;
    	public LikeListHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.dynamic_detail_like_list_layout);
            countText = (TextView) itemView.findViewById(R.id.dynamic_detail_like_list_count);
            itemsView = (RecyclerView) itemView.findViewById(R.id.dynamic_detail_like_list_items);
            topDivider = itemView.findViewById(R.id.line);
            topLine = itemView.findViewById(R.id.top_line);
        }
    }
    
    static class PhotoTextHolder extends RecyclerView.ViewHolder {
    	public View background;
        public ImageView photo;
        public ImageView loading;
        public TextView markText;
    	
    	public PhotoTextHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.dynamic_photo_item_bg);
            photo = (ImageView) itemView.findViewById(R.id.dynamic_photo_item_photo);
            loading = (ImageView) itemView.findViewById(R.id.dynamic_photo_item_loading);
            markText = (TextView) itemView.findViewById(R.id.dynamic_detail_item_mark);
        }
    }
    
    static class VoteHolder extends RecyclerView.ViewHolder {
    	public TextView statusText;
    	public TextView countText;
    	public VoteLinearLayout<VoteModel> optionsLayout;
    	
		public VoteHolder(View v) {
			super(v);
			statusText = (TextView) v.findViewById(R.id.dynamic_detail_vote_status);
			countText = (TextView) v.findViewById(R.id.dynamic_detail_vote_count);
			// Unchecked cast; the layout must hold a VoteLinearLayout at this id.
			optionsLayout = (VoteLinearLayout<VoteModel>) v.findViewById(R.id.dynamic_detail_vote_items);
		}
    }
    
    /**
     * Reports a tap to the inherited itemCallback with a CLICK_* code and an ItemClickInfo2
     * carrying extra and the tapped view. The position is read when the tap happens, not at bind
     * time, so a row that has shifted since binding still reports its current item.
     */
    class ItemClickListener implements View.OnClickListener {

        private RecyclerView.ViewHolder holder;
        private int clickType;
        private int extra;

        /**
         * extra defaults to 0.
         */
        public ItemClickListener(RecyclerView.ViewHolder holder, int clickType) {
            this(holder, clickType, 0);
        }

        public ItemClickListener(RecyclerView.ViewHolder holder, int clickType, int v) {
            this.holder = holder;
            this.clickType = clickType;
            this.extra = v;
        }

        @Override
        public void onClick(View v) {
            // When getItem gives null, or no callback is set, the tap is dropped.
            DetailItem item = getItem(holder.getAdapterPosition());
            if (itemCallback != null && item != null) {
                itemCallback.onItemClick(holder.getAdapterPosition(), item, holder.getItemViewType(), clickType,
                        new BaseRecyclerAdapter.ItemClickInfo2(extra, v));
            }
        }
    }

    /**
     * Reports a long press on a comment row (view type 5) or on one of its replies (view type 6,
     * with the reply's index) to the long-click listener as action 1, to delete it.
     */
    class CommentLongClickListener implements View.OnLongClickListener, ClickableItemView.OnItemLongClickListener {

        private RecyclerView.ViewHolder holder;

        CommentLongClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            // A press on the whole row is reported with index 0 and TYPE_REPLY.
            return report(0, DetailItem.TYPE_REPLY);
        }

        @Override
        public boolean onItemLongClick(ClickableItemView itemView, View view, int index) {
            return report(index, DetailItem.TYPE_EXTRA);
        }

        /**
         * Returns false when no long-click listener is set or no row is found, so the press is not
         * consumed; otherwise it returns the listener's own answer.
         */
        private boolean report(int index, int viewType) {
            DetailItem item = getItem(holder.getAdapterPosition());
            return longClickListener != null && item != null
                    && longClickListener.deleteItem(holder.getAdapterPosition(), index, item, viewType, 1);
        }
    }
    
    
}
