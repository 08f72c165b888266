/*
 * Rewrites each MyReceiveLikeModel in a NetModel in place for display. The literal [image] token
 * in its content becomes [图片], and two emoji-parsed versions are stored: the content alone, and
 * the content prefixed with the constructor's nickname.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;
import com.calbedor.community.model.model.MyReceiveLikeModel;

import java.util.List;

import rx.functions.Action1;

/**
 * 点赞内容解析类<br>
 * 对表情进行解析<br>
 * 
 *
 */
class LikeContentFormatter implements Action1<NetModel<List<MyReceiveLikeModel>>> {

    final UserRepository api;
    final String nickname;

    LikeContentFormatter(UserRepository api, String nickname) {
        this.api = api;
        this.nickname = nickname;
    }

    @Override
    public void call(NetModel<List<MyReceiveLikeModel>> t) {
        formatLikes(t);
    }

    public void formatLikes(NetModel<List<MyReceiveLikeModel>> netModel) {
        if (netModel != null && netModel.getResult() != null) {
            List<MyReceiveLikeModel> models = netModel.getResult();
            if (models != null && models.size() > 0) {
                for (MyReceiveLikeModel tmpLikeModel : models) {
                    if (tmpLikeModel != null) {
                        // Each item has its own try block. An exception, for instance from null
                        // content, abandons the remaining steps for that item only, and the loop
                        // continues.
                        try {
                            // The regex escapes both brackets so only the literal [image] matches.
                            // For example, "hi [image]" becomes "hi [图片]", and both spanned fields
                            // use this rewritten text.
                            tmpLikeModel.content = tmpLikeModel.content.replaceAll("\\[image\\]", "[图片]");
                            tmpLikeModel.setSpannedContent(EmojiManager.parseEmoji(tmpLikeModel.content));
                            tmpLikeModel.setSpannedNameContent(EmojiManager.parseEmoji((nickname + ":" + tmpLikeModel.content)));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

}
