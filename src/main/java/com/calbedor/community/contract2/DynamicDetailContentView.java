/*
 * Extends the vote view with detail results: the loaded detail model, an empty state, and a
 * network error as AhNetException.
 */
package com.calbedor.community.contract2;

import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.model.model.DynamicDetailModel;

public interface DynamicDetailContentView extends DynamicVoteView {

    void onDetailLoaded(DynamicDetailModel model);

    /**
     * 没有更多评论
     */
    void showEmptyState();

    /**
     * 发生错误
     */
    void onLoadError(AhNetException msg);


}
