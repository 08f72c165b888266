/*
 * Binds a recycler list of followed users or fans, each row showing an avatar and a name.
 * BaseRecyclerAdapter calls onCreateViewHolder and onBindViewHolder, which inflate and fill a
 * UserViewHolder, while a LoadingViewFactory built with the retry listener supplies the loading
 * views. Row taps go to FollowFansClickListener, which reads the isFans flag set at construction
 * to choose the click code sent to the callback.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.squareup.picasso.Picasso;

/**
 *关注粉丝页面适配器
 *
 *
 */
public class OtherFollowFansAdapter extends BaseRecyclerAdapter<FollowFansUserModel, RecyclerView.ViewHolder> {

	/**
	 * Looks up the avatar and name views once for each inflated row.
	 */
	public static class UserViewHolder extends RecyclerView.ViewHolder {
		public ImageView avatar;
		public TextView nameView;

		public UserViewHolder(View root) {
			super(root);
			findViews(root);
		}

		private void findViews(View root) {
			avatar = (ImageView)root.findViewById(R.id.image);
			nameView = (TextView)root.findViewById(R.id.name);
		}
	}

	ItemCallback listener;
    boolean isFans;

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder holder, int index,
			FollowFansUserModel item, int position) {
        FollowFansUserModel model = (FollowFansUserModel) item;
		// The base class's index and true position are passed on to bindUser and captured by the
		// click listener.
		bindUser((UserViewHolder) holder, index, model, position);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
			ViewGroup parent, int type) {
		// Every row uses the same layout, so the view type is ignored.
		return createUserViewHolder(inflater, parent, type);
	}

	/**
	 * 适配器
	 * @param context
	 * @param isFans
     * @param l
	 */
	public OtherFollowFansAdapter(Context context, boolean isFans, ItemCallback l, View.OnClickListener retryListener) {
		super(context);
		this.listener = l;
        this.isFans = isFans;
        setViewFactory(new LoadingViewFactory(this, retryListener));
	}


	protected UserViewHolder createUserViewHolder(LayoutInflater inflater,
			 ViewGroup parent, int type) {
		UserViewHolder holder = new UserViewHolder(inflater.inflate(
				R.layout.other_owner_follow_fans_item, parent, false));
		return holder;
	}

	protected void bindUser(UserViewHolder holder,
			int index, FollowFansUserModel user, int truePosition) {
        holder.nameView.setText(user.getUname());
        // Loads the 80-size head image cropped by CircleTransformation, and shows the default
        // portrait if the load fails. With an empty URL, any pending load on the recycled avatar
        // is cancelled before the default is set.
        if (!TextUtils.isEmpty(user.getHeadImg80())) {
            Picasso.with(context).load(user.getHeadImg80()).transform(new CircleTransformation())
                    .error(R.drawable.icon_head_portrait_small).into(holder.avatar);
        } else {
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.icon_head_portrait_small);
        }
        // The listener captures both the true position and the index and passes them to the
        // callback.
        holder.itemView.setOnClickListener(new FollowFansClickListener(this, truePosition, index));
	}


}
