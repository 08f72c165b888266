/*
 * Prepares a page of replies for display by changing the models in place. For each reply it stores
 * an emoji-parsed copy of the content, and of the referenced content after that text has had its
 * [image] markers replaced by a fixed bracketed label. Nothing is emitted, returned or reported.
 */
package com.calbedor.community.api;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;
import com.calbedor.community.model.model.ReplyListModel;

import rx.functions.Action1;

class ReplyEmojiAction implements Action1 {
    final UserRepository host;

    ReplyEmojiAction(UserRepository host) {
        this.host = host;
    }

    @Override
    public void call(Object value) {
        NetModel<ReplyListModel> model = (NetModel<ReplyListModel>) value;
        handleResult(model);
    }

    public void handleResult(NetModel<ReplyListModel> model) {
        // A null model, result, reply list or entry is skipped silently, so an empty or failed
        // page leaves nothing to do.
        if (model != null && model.getResult() != null) {
            ReplyListModel result = model.getResult();
            if (result != null) {
                ReplyListModel.ReplyList replyList = result.getReplyList();
                if (replyList != null && replyList.getList() != null) {
                    for (ReplyListModel.ReplyList.ReplyModel reply : replyList.getList()) {
                        if (reply != null) {
                            // Errors are caught one reply at a time, so a reply that fails keeps
                            // its plain text and the loop moves on to the next.
                            try {
                                if (!TextUtils.isEmpty(reply.getContent())) {
                                    reply.setSpannedContent(EmojiManager.parseEmoji(reply.getContent()));
                                }
                                if (!TextUtils.isEmpty(reply.getReferContent())) {
                                    // The brackets are escaped because the regex would otherwise
                                    // read them as a character class; for example "see [image]"
                                    // becomes "see " followed by the bracketed label.
                                    reply.setReferContent(reply.getReferContent()
                                            .replaceAll("\\[image\\]", "[\u56fe\u7247]"));
                                    // The replacement is stored first, so the spanned referenced
                                    // text shows the label too.
                                    reply.setSpannedReferContent(EmojiManager.parseEmoji(reply.getReferContent()));
                                }
                            } catch (Exception e) {
                                // leave this reply unformatted
                            }
                        }
                    }
                }
            }
        }
    }
}
