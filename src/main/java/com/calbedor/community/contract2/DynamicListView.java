/*
 * Declares a dynamic list screen that also takes reply input and like or oppose changes. It
 * receives the list, a tip flag, refresh and load-more completion, and single item updates by type
 * and position, and it supplies a Context and a FragmentManager.
 */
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
    void setDynamicList(List<DynamicAndReplyModel> dynamicAndReplyList);

    void showTip(boolean tip);

    void onRefreshComplete();

    void onLoadMoreComplete();

    Context getContext();

    FragmentManager getFragmentManagerCompat();

    void updateItem(int type, DynamicAndReplyModel mDynamicAndReplyModel, int p);
}
