package com.calbedor.community.contract2;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;
import java.util.List;

public interface DynamicTagView extends ReplyInputCallback {
    void setTags(List<DynamicAndReplyModel.DynamicTag> tagList);

    /**
     * The default list is an ArrayList of DynamicTag in both overloads, even where the main list
     * holds CircleModel.
     */
    void setTagsWithDefault(List<DynamicAndReplyModel.DynamicTag> tagList, ArrayList<DynamicAndReplyModel.DynamicTag> mDefaultCircleList);

    void setCirclesWithDefault(List<CircleModel> list, ArrayList<DynamicAndReplyModel.DynamicTag> mDefaultCircleList);

    /**
     * @param type 1 代表从数据库读取数据  2 代表从后台请求数据
     */
    void setConfigTags(List<DynamicAndReplyModel.DynamicTag> configList, int type);

    /**
     * Has the same int type parameter as setConfigTags, but its values are not documented here.
     */
    void setHotTags(List<DynamicAndReplyModel.DynamicTag> hotList, int type);
    /**
     *打开无圈子页面
     */
    void openNoCirclePage();

    /**
     * 删除无圈子页面
     */
    void removeNoCirclePage();

    /**
     *打开圈子帖子页面
     */
    void openCirclePostPage();

    /**
     *删除圈子帖子页面
     */
    void removeCirclePostPage();

    /**
     * 设置默认圈子
     * @param position
     */
    void setDefaultCircle(int position);

    /**
     * 关闭右滑页面
     */
    void closeSlidePage();

    /**
     * Returns the circle id as a String, while selection in this interface works by int position.
     */
    String getCircleId();

    void selectTag(int position);

    void refreshTags();
}
