/*
 * Routes taps on a post row's name, avatar, menu and reply count to the adapter's DynamicItemView.
 * The row's holder is read from the tapped view's tag, keyed by that view's own id, which gives
 * the bound position and so the item. For hot replies (type 1) the actions target the reply model.
 * The outer item is kept so that a reply-count tap can pass both.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicActionClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    DynamicActionClickListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindListeners calls attachTags before attaching this listener. That is where the holder
        // read here under the view's own id comes from.
        HomeDynamicHolder holder = (HomeDynamicHolder) view.getTag(view.getId());
        final int position = holder.getBindPosition();
        DynamicAndReplyModel reply = (DynamicAndReplyModel) adapter.getItem(position);
        // A missing item counts as type 0, and the null check below then skips every action.
        final int type = reply == null ? 0 : reply.getDynamicType();
        DynamicAndReplyModel model = null;
        if (type == 1) {
            model = reply;
            reply = reply.getReplyModel();
        }
        if (reply != null) {
            switch (view.getId()) {
                case R.id.home_dynamic_item_username:
                    adapter.dynamicActionListener.onUserNameClick(reply.getuId());
                    break;
                case R.id.home_dynamic_item_avatar:
                    adapter.dynamicActionListener.onAvatarClick(reply.getuId());
                    break;
                case R.id.home_dynamic_item_menu:
                    // The menu is opened only when checkLoginOrRedirect returns true.
                    if(UserSession.getInstance().checkLoginOrRedirect(view.getContext()))
                        adapter.dynamicActionListener.onMenuClick(view.getContext(), reply);
                    break;
                case R.id.home_dynamic_item_reply_count:
                    // A null model means a plain post, which goes to onReplyClick. A hot reply
                    // passes the outer item and its reply to onReplyCountClick.
                    if (model == null) {
                        adapter.dynamicActionListener.onReplyClick(reply, position);
                    } else {
                        adapter.dynamicActionListener.onReplyCountClick(model, reply, position);
                    }
                    break;
                case R.id.home_dynamic_item_like_count:
                    adapter.dynamicActionListener.onLikeClick(position, reply, view);
                    break;
            }
        }
    }
}
