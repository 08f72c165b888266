package com.calbedor.community.contract2;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.List;

/***

 * 用于更新动态列表的回调,回复列表总数+1
 */

public interface DynamicListView extends ReplyInputCallback, DynamicPraiseCallback {
    /**
     * Also extends ReplyInputCallback and DynamicPraiseCallback, so every implementer, including
     * DynamicDetailView and DynamicBannerView, must handle reply input and praise events.
     */
    void onDynamicsLoaded(List<DynamicAndReplyModel> dynamicAndReplyList);

    void setHasMore(boolean hasMore);

    void onRefreshComplete();

    void onNetworkError();

    Context getContext();

    FragmentManager getHostManager();

    /**
     * Takes a position, a model and a reply count as separate arguments.
     */
    void onReplyAdded(int position, DynamicAndReplyModel mDynamicAndReplyModel, int replyCount);
}
