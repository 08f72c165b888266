/*
 * Lists circle members in a RecyclerView, each row showing an avatar, a name and a follow control.
 * The control is hidden for the signed-in user and disabled once the member is followed. A single
 * CircleMemberClickListener is attached when each holder is created. Each bind stores the member
 * model as the control's tag, so that listener can hand the model to the presenter.
 * updateFollowState patches one member's follow flag and redraws only that row.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.interfaces.CircleActionListener;
import com.calbedor.community.model.model.CircleMemberModel;
import com.calbedor.community.presenter.circle.CircleMemberPresenter;
import com.squareup.picasso.Picasso;

public class CircleMemberAdapter extends BaseRecyclerAdapter<CircleMemberModel, RecyclerView.ViewHolder> {

    /**
     * One shared instance serves every row. This works because each bind replaces the tag that
     * identifies the member.
     */
    private View.OnClickListener followClickListener = new CircleMemberClickListener(this);
    CircleMemberPresenter presenter;
    CircleActionListener listener;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CircleMemberModel item, int itemType) {
        bindMember((CircleMemberHolder) holder, position, (CircleMemberModel) item, itemType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return createMemberViewHolder(layoutInflater, parent, viewType);
    }

    public CircleMemberAdapter(Context context, CircleMemberPresenter presenter, CircleActionListener listener) {
        super(context);
        this.presenter = presenter;
        this.listener = listener;
    }

    protected CircleMemberHolder createMemberViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so RecyclerView adds it
        // later with the parent's layout params.
        CircleMemberHolder holder = new CircleMemberHolder(inflater.inflate(R.layout.circle_member_list_item, parent, false));
        holder.memberStatus.setOnClickListener(followClickListener);
        return holder;
    }


    protected void bindMember(CircleMemberHolder holder, int position, CircleMemberModel model, int itemType) {
        // Cancelling first stops a pending load for the previous member of a recycled row from
        // replacing the default avatar.
        if(TextUtils.isEmpty(model.getHead_img_w80())){
            Picasso.with(context).cancelRequest(holder.memberAvatar);
            holder.memberAvatar.setImageResource(R.drawable.icon_head_portrait_small);
        }else{
            Picasso.with(context).load(model.getHead_img_w80()).placeholder(R.drawable.icon_head_portrait_small).transform(transformation).into(holder.memberAvatar);
        }
        holder.memberName.setText(model.getUname());
        // 当前用户自己不显示关注按钮
        boolean isCurrentUser = UserSession.getInstance().isCurrentUser(model.getUid());
        holder.memberStatus.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        // Enabled state is set from the model on every bind, so a recycled row never keeps another
        // member's state.
        holder.memberStatus.setEnabled(!model.isFollowed());
        holder.memberStatus.setTag(model);
    }

    @Override
    public long getItemId(int position) {
        // The member uid serves as the item id, so the id follows the member rather than its
        // position.
        return ((CircleMemberModel) getItem(position)).getUid();
    }

    /**
     * Ignores non-positive ids. Otherwise it scans for the first item with that uid, sets its
     * follow flag and redraws only that row; with no match, nothing changes. Example: uids 7, 9,
     * 12 with uId 9 give pos 1, then notifyItemChanged(1).
     */
    public void updateFollowState(int uId, int followState) {
        if (uId > 0) {
            int count = getItemCount();
            int pos = -1;
            for (int i = 0; i < count; i++) {
                CircleMemberModel model = (CircleMemberModel) getItems().get(i);
                if (model.getUid() == uId) {
                    model.setFollowed(followState);
                    pos = i;
                    break;
                }
            }
            if (pos > -1) {
                notifyItemChanged(pos);
            }
        }
    }
}
