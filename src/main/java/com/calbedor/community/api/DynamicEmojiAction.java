/*
 * As a doOnNext step in loadOtherDynamics, runs on the IO thread before results move to the main
 * thread, and fills each dynamic's spanned content by parsing emoji out of its raw content.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;
import com.calbedor.community.model.model.OtherDynamicModel;

import java.util.List;

class DynamicEmojiAction implements rx.functions.Action1 {
    final OtherRepository owner;

    DynamicEmojiAction(OtherRepository owner) {
        this.owner = owner;
    }

    public void call(Object arg) {
        this.applyEmoji((NetModel<List<OtherDynamicModel>>) arg);
    }

    public void applyEmoji(NetModel<List<OtherDynamicModel>> result) {
        // A missing result, a missing list or an empty list leaves everything untouched.
        if (result == null || result.getResult() == null)
            return;

        List<OtherDynamicModel> other = result.getResult();
        if (other == null || other.size() <= 0) {
            return;
        }

        for (OtherDynamicModel item : other) {
            // Null entries are skipped, and the other items are changed in place, so the
            // subscriber receives the same objects with spanned content set.
            if (item == null) continue;

            item.setSpannedContent(EmojiManager.parseEmoji(item.content));
        }
    }
}
