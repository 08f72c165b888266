/*
 * Prepares each MyDynamicModel in a NetModel for display by calling its parseImageData and storing
 * an emoji-parsed version of its content via EmojiManager. Items are edited in place and nothing
 * is returned, so later receivers of the same NetModel see the prepared fields.
 */
package com.calbedor.community.api;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;

import rx.functions.Action1;

/**
 * 我的动态内容格式化类<br>
 * 对表情进行解析<br>
 * 
 *
 */
class DynamicContentFormatter implements Action1<NetModel<List<MyDynamicModel>>> {

    final UserRepository api;

    DynamicContentFormatter(UserRepository api) {
        this.api = api;
    }

    @Override
    public void call(NetModel<List<MyDynamicModel>> t) {
        formatDynamics(t);
    }

    public void formatDynamics(NetModel<List<MyDynamicModel>> netModel) {
        // A null model, a null result or an empty list leaves everything untouched, and null items
        // are skipped.
        if (netModel != null && netModel.getResult() != null) {
            List<MyDynamicModel> models = netModel.getResult();
            if (models != null && models.size() > 0) {
                for (MyDynamicModel tmpLikeModel : models) {
                    if (tmpLikeModel != null) {
                        tmpLikeModel.parseImageData();
                        // Items with null or empty content still get parseImageData, but keep
                        // whatever spanned content they already had.
                        if (!TextUtils.isEmpty(tmpLikeModel.getContent())) {
                            tmpLikeModel.setSpannedContent(EmojiManager.parseEmoji(tmpLikeModel.getContent()));
                        }
                    }
                }
            }
        }
    }

}
