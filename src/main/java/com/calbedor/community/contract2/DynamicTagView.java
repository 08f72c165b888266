package com.calbedor.community.contract2;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;
import java.util.List;

public interface DynamicTagView extends ReplyInputCallback {
    void showSelectedTags(List<DynamicAndReplyModel.DynamicTag> tagList);

    /**
     * The default list is an ArrayList of DynamicTag in both overloads, even where the main list
     * holds CircleModel.
     */
    void showCollectTags(List<DynamicAndReplyModel.DynamicTag> tagList, ArrayList<DynamicAndReplyModel.DynamicTag> mDefaultCircleList);

    void showRecommendCircles(List<CircleModel> list, ArrayList<DynamicAndReplyModel.DynamicTag> mDefaultCircleList);

    /**
     * @param pageIndex 搜索结果的页码
     */
    void showSearchResults(List<DynamicAndReplyModel.DynamicTag> configList, int pageIndex);

    /**
     * Has the same int page parameter as showSearchResults, and appends instead of replacing.
     */
    void appendSearchResults(List<DynamicAndReplyModel.DynamicTag> hotList, int pageIndex);
    /**
     *隐藏已选圈子提示
     */
    void hideSelectedHint();

    /**
     * 结束搜索
     */
    void showSearchFinished();

    /**
     *显示搜索中
     */
    void showSearchLoading();

    /**
     *隐藏推荐圈子
     */
    void hideRecommendCircles();

    /**
     * 最后一页搜索结果
     * @param pageIndex
     */
    void loadSearchPage(int pageIndex);

    /**
     * 隐藏已收藏圈子
     */
    void hideCollectTags();

    /**
     * Returns the search box text as a String, while paging in this interface works by int index.
     */
    String getSearchText();

    void onImageRemoved(int pageIndex);

    void showEmptyState();
}
