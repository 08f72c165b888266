/*
 * Binds FollowFansUserModel rows into list items that show a round avatar, the user name and a
 * labelled last-activity time. setModels replaces the adapter's own list contents and appendModels
 * adds to its end. Neither calls notifyDataSetChanged, so the caller must refresh the list after
 * changing data. getView reuses recycled rows through a FollowFansViewHolder kept in the view tag,
 * and it switches the divider lines by the row's place in the list.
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
import com.calbedor.community.model.model.FollowFansUserModel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowFansAdapter extends BaseAdapter{

	private Context context;
	/**
	 * SimpleDateFormat keeps mutable state, so this shared instance must be used from one thread
	 * only, such as the UI thread that calls getView.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	/**
	 * The adapter owns this list. Callers' lists are copied in and never kept, so later changes to
	 * a caller's list don't reach the adapter.
	 */
	private List<FollowFansUserModel> models = new ArrayList<FollowFansUserModel>();
	
	public FollowFansAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * A null argument is ignored and the current rows stay. An empty list clears every row.
	 */
	public void setModels(List<FollowFansUserModel> models){
		if(models != null){
			this.models.clear();
			this.models.addAll(models);
		}
	}
	
	/**
	 * Inserting at index size() appends to the end. A null argument is ignored.
	 */
	public void appendModels(List<FollowFansUserModel> models){
		if(models != null){
			this.models.addAll(this.models.size(), models);
		}
	}
	
	@Override
	public int getCount() {
		return models.size();
	}
	
	public FollowFansUserModel getModel(int position){
		return models.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids don't follow a model when rows are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowFansUserModel model = models.get(position);
		FollowFansViewHolder holder = null;
		Date startDate = null;
		if(convertView == null){
			// The row is inflated with a null parent, so the layout params on the XML root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.owner_follow_fans_item, null);
			holder = new FollowFansViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (FollowFansViewHolder) convertView.getTag();
		}
		
		// If createTime can't be parsed, the stack trace is printed and startDate stays null, and
		// that null is still passed to formatTime below.
		try {
			startDate = dateFormat.parse(model.getCreateTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no avatar URL, any pending Picasso load into this recycled ImageView is cancelled
		// first, so an older row's image can't land here later.
		if(TextUtils.isEmpty(model.getHeadImg80())){
			Picasso.with(context).cancelRequest(holder.avatar);
			holder.avatar.setImageResource(R.drawable.icon_head_portrait_mid);
		}else{
			Picasso.with(context).load(model.getHeadImg80())
		    .transform(new CircleTransformation())
		    .error(R.drawable.icon_head_portrait_mid)
		    .placeholder(R.drawable.icon_head_portrait_mid)
		    .into(holder.avatar);
		}
		holder.nameText.setText(model.getUname());
		holder.timeText.setText("最后话题："
				+ DateFormatUtils.formatTime(startDate));

		// Only row 0 draws the top line. The last row uses the long bottom line and every other
		// row the short one. With 3 rows: row 0 shows top and short, row 1 shows short, and row 2
		// shows long.
		if (position == 0) {
			holder.topLine.setVisibility(View.VISIBLE);
		} else {
			holder.topLine.setVisibility(View.GONE);
		}
		if (position == getCount() - 1) {
			holder.bottomLongLine.setVisibility(View.VISIBLE);
			holder.bottomShortLine.setVisibility(View.GONE);
		} else {
			holder.bottomLongLine.setVisibility(View.GONE);
			holder.bottomShortLine.setVisibility(View.VISIBLE);
		}

		return convertView;
		
	}
	
	/**
	 * Finds the child views once per inflated row, so a recycled row is rebound without calling
	 * findViewById again.
	 */
	public class FollowFansViewHolder{
		public final View topLine;
		public final View bottomLongLine;
		public final View bottomShortLine;
		public final ImageView avatar;
		public final TextView nameText;
		public final TextView timeText;
		public final View itemView;
		public FollowFansViewHolder(View itemView) {
			this.topLine = itemView.findViewById(R.id.top_line_long);
			this.bottomShortLine = itemView.findViewById(R.id.bottom_line_short);
			this.bottomLongLine = itemView.findViewById(R.id.bottom_line_long);
			this.avatar = (ImageView)itemView.findViewById(R.id.image);
			this.nameText = (TextView) itemView.findViewById(R.id.name);
			this.timeText = (TextView) itemView.findViewById(R.id.time);
			this.itemView = itemView;
		}
		
	}
}
