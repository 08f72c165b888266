/*
 * Declares a draft list screen that is given the Cache drafts or removes one by its position.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.manager.drafts.Cache;

import java.util.List;

/***

 * 草稿箱列表
 */

public interface DraftListView extends ReplyInputCallback{

    void showDrafts(List<Cache> caches);

    void removeDraft(int cachePos);

}
