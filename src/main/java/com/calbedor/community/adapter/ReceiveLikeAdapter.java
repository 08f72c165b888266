/*
 * Binds notifications that another user liked something of the current user, each a
 * MyReceiveLikeModel, into other_reply_item rows. Each row shows the liker's avatar and name,
 * which open the liker's profile, plus a relative time, an unread flag and a quoted block.
 * setModels keeps the caller's list by reference and appendModels adds to it, and both refresh the
 * list. For a liked post, the quoted block shows the current user's name, read from UserSession
 * during binding, next to selfAvatar.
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
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.model.model.MyReceiveLikeModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReceiveLikeAdapter extends BaseAdapter {

	/**
	 * The pattern is numeric, so the locale has no effect on parsing strings such as 2015-03-01
	 * 08:05:00.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

	private List<MyReceiveLikeModel> models;

	/**
	 * One holder field is shared by every row. getView fills it again with the views of the row it
	 * is binding.
	 */
	private ReceiveLikeViewHolder holder;

	/**
	 * A null avatar becomes an empty string, so the TextUtils.isEmpty checks below cover both
	 * cases.
	 */
	private String selfAvatar;

	/**
	 * Taken from UserSession each time a row whose content was not deleted is bound. If no user
	 * info is loaded, it keeps its last value, which starts as null.
	 */
	private String currentUserName;

	private final int listType = 1;

	public ReceiveLikeAdapter(String avatar) {
		selfAvatar = TextUtils.isEmpty(avatar) ? "" : avatar;
	}

	/**
	 * The list itself is kept, not copied. Null makes getCount return 0.
	 */
	public void setModels(List<MyReceiveLikeModel> models) {
		this.models = models;
		this.notifyDataSetChanged();
	}

	/**
	 * addAll on a null argument throws NullPointerException. If the current list came from
	 * setModels, the new rows are also added to the caller's list.
	 */
	public void appendModels(List<MyReceiveLikeModel> models) {
		if (this.models == null) {
			this.models = new ArrayList<MyReceiveLikeModel>();
		}

		this.models.addAll(models);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.models == null ? 0 : this.models.size();
	}

	public MyReceiveLikeModel getModel(int position) {
		return this.models.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyReceiveLikeModel model = this.models.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.other_reply_item, parent, false);
			holder = new ReceiveLikeViewHolder();
			convertView.setTag(holder);
		} else {
			convertView.getTag();
		}

		// Views are looked up and click listeners made anew on each bind, so the avatar and name
		// listeners carry this row's model even on a recycled view.
		holder.icon = (ImageView) convertView.findViewById(R.id.reply_icon);
		holder.icon.setOnClickListener(new LikeIconClickListener(this, model));
		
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
		
		// is_readed false shows the unread flag.
		if(model.is_readed) {
			holder.unreadFlag.setVisibility(View.GONE);
		}
		else{
			holder.unreadFlag.setVisibility(View.VISIBLE);
		}

		// The receive button is hidden on every like row.
		holder.receiveButton.setVisibility(View.GONE);
				
		holder.nameText.setOnClickListener(new LikeNameClickListener(this, model));

		// With no head_img, any pending load into this recycled ImageView is cancelled first, so
		// another row's image can't arrive later.
		if (!TextUtils.isEmpty(model.head_img)) {
			Picasso.with(parent.getContext()).load(model.head_img)
					.transform(new CircleTransformation())
					.error(R.drawable.icon_head_portrait_mid).into(holder.icon);
		} else {
			Picasso.with(parent.getContext()).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.icon_head_portrait_mid);
		}

		holder.nameText.setText(model.uname);
		Date date = null;
		try {
			// A create_time in the wrong form prints the stack trace and leaves date null, which
			// is still passed to formatTime.
			date = dateFormat.parse(model.create_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.timeText.setText(DateFormatUtils.formatTime(date));
		// Type 1 gets the "liked your comment" text and any other type the "liked your post" text.
		if (model.type == 1) {
			holder.contentText.setText("赞了你的评论");
		} else {
			holder.contentText.setText("赞了你的动态");
		}
		// Deleted content replaces the quoted block with a "this content has been deleted" notice
		// in the single-text layout.
		if (model.isdel) {
			holder.contentLayout.setVisibility(View.GONE);
			holder.referOnlyLayout.setVisibility(View.VISIBLE);
			holder.referOnlyText.setText("该内容已被删除");
		} else {
			UserInfoModel m = UserSession.getInstance().loadUserInfo();
			if (m != null) {
				currentUserName = m.getUname();
			}
			// refer only content
			if (this.models.get(position).type == 1) {
				holder.contentLayout.setVisibility(View.GONE);
				holder.referOnlyLayout.setVisibility(View.VISIBLE);
				holder.referOnlyText.setText(model.getSpannedNameContent());
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.referOnlyLayout.setVisibility(View.GONE);

				holder.referNameText.setText(currentUserName + ":");
				holder.referText.setText(model.getSpannedContent());

				// With no avatar of its own, the quoted block shows the default head drawable and
				// loads nothing.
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

		return convertView;
	}

	/**
	 * Lets getView keep a row's looked-up views together, and its tag is set on each newly
	 * inflated row.
	 */
	public final class ReceiveLikeViewHolder {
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
