/*
 * Prepares every item of the reply list inside a NetModel<MyReceiveRepliesModel> for display,
 * changing items in place. [image] tokens in the quoted text become [图片]. Emoji-parsed versions
 * are stored for the quoted text, the reply text and a name-prefixed line.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

import rx.functions.Action1;

/**
 * 回复我的内容格式化类<br>
 * 对表情进行处理<br>
 * 
 *
 */
class ReplyContentFormatter implements Action1<NetModel<MyReceiveRepliesModel>>{

    final UserRepository api;
    
    ReplyContentFormatter(UserRepository api){
        this.api = api;
    }
    
    @Override
    public void call(NetModel<MyReceiveRepliesModel> t) {
        formatReplies(t);
    }

    public void formatReplies(NetModel<MyReceiveRepliesModel> netModel) {
        if (null != netModel && null != netModel.getResult()) {
            MyReceiveRepliesModel tmpLikeModel = netModel.getResult();
            if (null != tmpLikeModel) {
                // reply_list and its list are dereferenced outside the per-item try, so both must
                // be non-null whenever a result is present.
                for (MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem item : tmpLikeModel.reply_list.list) {
                    if (null != item) {
                        try {
                            if (null != item.refer_content) {
                                item.refer_content = item.refer_content.replaceAll("\\[image\\]", "[图片]");
                                item.setSpannedReferContent(EmojiManager.parseEmoji(item.refer_content));
                            }
                            item.setSpannedContent(EmojiManager.parseEmoji(item.content));
                            // The prefix uses to_uname, and a missing quote leaves just the name
                            // and a colon. For example, to_uname "u1" with null refer_content
                            // yields "u1:".
                            item.setSpannedNameContent(EmojiManager.parseEmoji(item.to_uname + ":" + (null != item.refer_content ? item.refer_content : "")));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

}
