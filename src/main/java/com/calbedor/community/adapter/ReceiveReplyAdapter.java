/*
 * Binds received replies into other_reply_item rows. Each row shows the replier's avatar and name,
 * which open their profile, plus the reply text, a relative time, an unread flag and a quoted
 * block. The quoted block shows a deletion notice, a single name-and-content span, or the
 * replied-to user's name beside selfAvatar and the referred content. setItems keeps the caller's
 * list by reference, appendItems adds to it, and both refresh the list. When actionListener is
 * set, the receive button gets a ReplyActionClickListener, which uses actionListener to start a
 * reply to that row's reply.
 */
package com.calbedor.community.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.contract.dynamic.DynamicPlayerView;
import com.calbedor.community.model.model.MyReceiveRepliesModel;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReceiveReplyAdapter extends BaseAdapter {

	/**
	 * The pattern is numeric, so the locale does not change how create_time is parsed.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

	private List<MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem> items;

	/**
	 * One holder field is shared by all rows and refilled with the current row's views on each
	 * bind.
	 */
	private ReceiveReplyViewHolder holder;

	private String selfAvatar;

	/**
	 * Package-private so that ReplyActionClickListener can reach it through its owner. While it is
	 * null, getView sets no click listener on the receive button.
	 */
	DynamicPlayerView actionListener;
	
	public ReceiveReplyAdapter(String avatar) {
		selfAvatar = TextUtils.isEmpty(avatar) ? "" : avatar;
	}

	public void setActionListener(DynamicPlayerView actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * The list is kept by reference. Null makes getCount return 0.
	 */
	public void setItems(
			List<MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * A null argument throws in addAll. Items added here also show up in a list the caller passed
	 * to setItems.
	 */
	public void appendItems(
			List<MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem> items) {
		if (this.items == null) {
			this.items = new ArrayList<MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem>();
		}

		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem getReplyItem(
			int position) {
		return this.items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getReplyItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it is not stable when rows move.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item = this.items
				.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.other_reply_item, parent, false);
			holder = new ReceiveReplyViewHolder();
			convertView.setTag(holder);
		} else {
			convertView.getTag();
		}

		// Every child view is found again on each bind, so the listeners created below always hold
		// this row's item.
		holder.icon = (ImageView) convertView.findViewById(R.id.reply_icon);
		holder.contentText = (TextView) convertView
				.findViewById(R.id.reply_content);
		holder.referText = (TextView) convertView
				.findViewById(R.id.reply_refer_content);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.reply_username);
		holder.timeText = (TextView) convertView.findViewById(R.id.reply_time);

		holder.referNameText = (TextView) convertView
				.findViewById(R.id.reply_refer_username);
		holder.referIcon = (ImageView) convertView
				.findViewById(R.id.reply_refer_icon);

		holder.referOnlyLayout = (RelativeLayout) convertView
				.findViewById(R.id.reply_refer_only_content_layout);
		holder.referOnlyText = (TextView) convertView
				.findViewById(R.id.reply_refer_only_content);

		holder.contentLayout = (RelativeLayout) convertView
				.findViewById(R.id.reply_content_layout);
		holder.receiveButton = (TextView) convertView
				.findViewById(R.id.receive_button);
		
		holder.unreadFlag = (ImageView) convertView.findViewById(R.id.unread_flag);
		
		if(item.is_readed) {
			holder.unreadFlag.setVisibility(View.GONE);
		}
		else{
			holder.unreadFlag.setVisibility(View.VISIBLE);
		}
	    
		// The parent is passed so the listener can build its intent from the list's context.
		holder.icon.setOnClickListener(new ReplyIconClickListener(this,  parent, item));

		// With no head_img, any pending Picasso load into the recycled view is cancelled before
		// the default drawable is set.
		if (!TextUtils.isEmpty(item.head_img)) {
			Picasso.with(parent.getContext()).load(item.head_img)
					.transform(new CircleTransformation())
					.error(R.drawable.icon_head_portrait_mid).into(holder.icon);
		} else {
			Picasso.with(parent.getContext()).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.icon_head_portrait_mid);
		}
		
		holder.nameText.setText(item.uname);
		holder.nameText.setOnClickListener(new ReplyNameClickListener(this, item));

		Date date = null;
		try {
			// A create_time that can't be parsed leaves date null, and that null is still handed
			// to formatTime.
			date = dateFormat.parse(item.create_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.timeText.setText(DateFormatUtils.formatTime(date));
		// A deleted reply keeps its row but shows a "this comment was deleted" notice instead of
		// its text.
		if (!item.is_del) {
			holder.contentText.setText(item.getSpannedContent());
		} else {
			holder.contentText.setText("该评论已删除");
		}

		// refer only content
		if (item.refer_is_del) {
			holder.contentLayout.setVisibility(View.GONE);
			holder.referOnlyLayout.setVisibility(View.VISIBLE);
			holder.referOnlyText.setText("该内容已被删除");
		} else {
			
			// A positive pid selects the single-span quote. Otherwise the block shows to_uname and
			// the referred content next to selfAvatar.
			if (item.pid > 0) {
				holder.contentLayout.setVisibility(View.GONE);
				holder.referOnlyLayout.setVisibility(View.VISIBLE);
				holder.referOnlyText.setText(item.getSpannedNameContent());
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.referOnlyLayout.setVisibility(View.GONE);
				
				holder.referNameText.setText(item.to_uname + ":");
				holder.referText.setText(item.getSpannedReferContent());
				
				if (TextUtils.isEmpty(selfAvatar)) {
					holder.referIcon
							.setImageResource(R.drawable.icon_head_portrait_mid);
				} else {
					Picasso.with(parent.getContext())
							.load(selfAvatar)
							.transform(new CircleTransformation())
							.error(R.drawable.icon_head_portrait_mid)
							.into(holder.referIcon);
				}
			}
		}

		if (actionListener != null) {

			// The listener captures this row's item and position, and it hands both to the
			// reply-target setup on click.
			holder.receiveButton.setOnClickListener(new ReplyActionClickListener(this, item, position));
		}

		return convertView;
	}

	/**
	 * Holds one row's views. Its tag is set only on newly inflated rows.
	 */
	public class ReceiveReplyViewHolder {
		private ImageView icon;
		private TextView contentText;
		private TextView referText;
		private TextView nameText;
		private TextView timeText;

		private TextView referNameText;
		private ImageView referIcon;

		private RelativeLayout referOnlyLayout;
		private TextView referOnlyText;
		private RelativeLayout contentLayout;
		private TextView receiveButton;

		private ImageView unreadFlag;
	}

}
