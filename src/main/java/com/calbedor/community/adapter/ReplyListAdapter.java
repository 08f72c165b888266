/*
 * Lists replies in two row layouts, chosen by each reply's pid: replies with a positive pid use
 * the plain layout, and the others use a layout with the replied-to user's avatar. The adapter
 * keeps its own list; setReplies replaces it and addReplies appends to it. Neither notifies the
 * list, so rows update only after the caller calls notifyDataSetChanged. getView parses each
 * reply's create time and shows a deleted-content notice for a removed reply or removed referred
 * content. It also toggles divider lines so the first row has a top line and the last row a long
 * bottom line.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.model.model.ReplyListModel.ReplyList.ReplyModel;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 回复列表适配器
 */
public class ReplyListAdapter extends BaseAdapter {
	public ReplyListAdapter(Context c) {
		// The context is used both to inflate rows and for Picasso loads.
		context = c;
	}

   private Context context;

//    0：帖子（图文）回复，1为双层回复
    private int viewType = 0;

	/**
	 * This list is never null, and the setters copy elements into it, so later changes to the
	 * caller's list do not show here.
	 */
	private List<ReplyModel> replies = new ArrayList<ReplyModel>();

  
	public void setReplies(List<ReplyModel> replys) {
		// A null list is ignored, leaving the current replies as they are rather than clearing
		// them.
		if(replys==null)
			return;
		this.replies.clear();
		this.replies.addAll(replys);
	}
	public void addReplies(List<ReplyModel> replys) {
		if(replys==null)
			return;
		// Inserting at the current size appends the new page after the existing replies.
		this.replies.addAll(replies.size(),replys);
	}
	
	@Override
	public int getCount() {
		return this.replies.size();
	}

	public ReplyModel getReply(int position) {
		return replies.get(position);
	}

	@Override public Object getItem(int position){
		return this.getReply(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}


    /**
     * One parser is shared by every row and expects create times in yyyy-MM-dd HH:mm:ss form.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    @Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns. The ListView then keeps one recycle
		// pool per layout, so a convertView's tag always casts to the right holder.
		return 2;
	}

    @Override
    public int getItemViewType(int position) {
        // A pid of 0 gives type 0, the avatar layout; a pid of 5 gives type 1, the plain reply
        // layout.
        return getReply(position).getPid() > 0 ? 1 : 0;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyModel reply = this.replies.get(position);
		int type = getItemViewType(position);
		if (type == 0) {
            ImageReplyViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.owner_reply_item_image, null);
                holder = new ImageReplyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ImageReplyViewHolder) convertView.getTag();
            }

            Date date = null;
            // If the time does not parse, the stack trace is printed and date stays null, which is
            // then passed to formatTime.
            try {
                date = dateFormat.parse(reply.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A deleted reply shows a fixed notice in place of its content.
            if(reply.isIsDel()) { // 已删除
                holder.replyContent.setText("该内容已被删除");
            }
            else {
                holder.replyContent.setText(reply.getSpannedContent());
            }
            holder.time.setText(DateFormatUtils.formatTime(date));
            holder.name.setText(reply.getToUname());
            // The referred content is checked separately, so a live reply can still show a deleted
            // notice for what it answers.
            if(reply.isReferIsDel()) { // 已删除
                holder.content.setText("该内容已被删除");
            }
            else {
                holder.content.setText(reply.getSpannedReferContent());
            }

            // The avatar is cropped to a circle, with the mid-size portrait as placeholder and on
            // error. An empty URL cancels any pending load on the recycled view before the default
            // is set.
            if (!TextUtils.isEmpty(reply.getToHeadImg())) {
                Picasso.with(context).load(reply.getToHeadImg()).transform(new CircleTransformation()).placeholder(R.drawable.icon_head_portrait_mid).error(R.drawable.icon_head_portrait_mid).into(holder.image);
            } else {
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.icon_head_portrait_mid);
            }
            // Only the first row shows the top line. It is hidden on the others because a recycled
            // view may have been first before.
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
            }
            else {
                holder.topLine.setVisibility(View.GONE);
            }
            // The last row gets the long bottom line and every other row the short one. Both are
            // set each time because views are recycled.
            if (position == getCount() - 1) {
                holder.bottomLongLine.setVisibility(View.VISIBLE);
                holder.bottomShortLine.setVisibility(View.GONE);
            }
            else {
                holder.bottomLongLine.setVisibility(View.GONE);
                holder.bottomShortLine.setVisibility(View.VISIBLE);
            }
		} else if (type == 1){
            ReplyViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.owner_reply_item, null);
                holder = new ReplyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }

            Date date = null;
            try {
                date = dateFormat.parse(reply.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(reply.isIsDel()) { // 已删除
                holder.replyContent.setText("该内容已被删除");
            }
            else {
                holder.replyContent.setText(reply.getSpannedContent());
            }
            holder.time.setText(DateFormatUtils.formatTime(date));
            // The username gets ": " appended so it reads as a prefix to the comment beside it.
            holder.name.setText(reply.getToUname() + ": ");
            if(reply.isReferIsDel()) { // 已删除
                holder.comment.setText("该内容已被删除");
            }
            else {
                holder.comment.setText(reply.getSpannedReferContent());
            }
            if(position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
            }
            else {
                holder.topLine.setVisibility(View.GONE);
            }
            if(position == getCount() - 1) {
                holder.bottomLongLine.setVisibility(View.VISIBLE);
                holder.bottomShortLine.setVisibility(View.GONE);
            }
            else {
                holder.bottomLongLine.setVisibility(View.GONE);
                holder.bottomShortLine.setVisibility(View.VISIBLE);
            }
        }
		return convertView;
	}

    /**
     * Holder for type 0 rows, which add an avatar image and a content view for the referred text.
     */
    public class ImageReplyViewHolder {
        public final View topLine;
        public final View bottomShortLine;
        public final View bottomLongLine;
        public final TextView replyContent;
        public final TextView time;
        public final ImageView image;
        public final TextView name;
        public final TextView content;


        public final View itemView;

        public ImageReplyViewHolder(View layout) {
            topLine = layout.findViewById(R.id.top_line_long);
            bottomShortLine = layout.findViewById(R.id.bottom_line_short);
            bottomLongLine = layout.findViewById(R.id.bottom_line_long);
            replyContent = (TextView) layout.findViewById(R.id.replycontent);
            time = (TextView) layout.findViewById(R.id.time);
            image = (ImageView) layout.findViewById(R.id.image);
            name = (TextView) layout.findViewById(R.id.name);
            content = (TextView) layout.findViewById(R.id.content);

            itemView = layout;
        }
    }

    /**
     * Holder for type 1 rows, which put the referred text in comment and have no avatar.
     */
    public class ReplyViewHolder {
        public final View topLine;
        public final View bottomShortLine;
        public final View bottomLongLine;
        public final TextView replyContent;
        public final TextView time;
        public final TextView name;
        public final TextView comment;

        public final View itemView;

        public ReplyViewHolder(View layout) {
            topLine = layout.findViewById(R.id.top_line_long);
            bottomShortLine = layout.findViewById(R.id.bottom_line_short);
            bottomLongLine = layout.findViewById(R.id.bottom_line_long);
            replyContent = (TextView) layout.findViewById(R.id.replycontent);
            time = (TextView) layout.findViewById(R.id.time);
            name = (TextView) layout.findViewById(R.id.name);
            comment = (TextView) layout.findViewById(R.id.comment);

            itemView = layout;
        }
    }
}
