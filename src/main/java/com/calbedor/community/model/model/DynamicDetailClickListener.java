/*
 * Opens the detail screen for the dynamic stored in the clicked view's plain tag, and puts the
 * list position and the dynamic id into an internal launch intent. When the dynamic's type is 1,
 * the same intent is pointed at the reply screen instead, and it also carries the reply id, a
 * source code of 2 and the whole model.
 */
package com.calbedor.community.model.model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.textlink.ClickableLink;
import com.calbedor.textlink.LinkDispatcher;

class DynamicDetailClickListener extends ClickableLink {

    private DynamicAndReplyModel dynamicModel;

    public DynamicDetailClickListener(LinkDispatcher linkDispatcher) {
        super(null,linkDispatcher);
    }

    public DynamicDetailClickListener(DynamicAndReplyModel model, LinkDispatcher linkDispatcher) {
        super(null,linkDispatcher);
        this.dynamicModel = model;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);

        // The position is stored as a tag keyed by the view's own id, and a view without that tag
        // counts as position 0.
        Integer viewPos = (Integer) widget.getTag(widget.getId());
        int position = (viewPos != null) ? viewPos : 0;
        DynamicAndReplyModel model = (DynamicAndReplyModel) widget.getTag();
        if (model != null) {
            // The click context must be a BaseActivity, or this cast fails.
            BaseActivity activity = (BaseActivity) widget.getContext();
            Intent intent = new Intent("com.calbedor.community.action_LAUNCH_INNER", Uri.parse("chezhu://dynamic/detail"));
            intent.putExtra("position_of_list_item", position);
            intent.putExtra("dynamic_id", model.getDynamicId());
            if (model.getDynamicType() == 1) {
                DynamicAndReplyModel replyModel = model.getReplyModel();
                // Nothing is launched when the dynamic has no reply model.
                if (replyModel == null || model == null) {
                    return;
                }
                //点击回复某些回复的评论
                intent.setData(Uri.parse("chezhu://dynamic/reply"));
                intent.putExtra("extra_dynamic_reply", replyModel.getReplyId());
                intent.putExtra("extra_from", 2);
                intent.putExtra("extra_dynamic", model);
            }
            activity.startActivityWithTransition(intent);
        }
    }
}
