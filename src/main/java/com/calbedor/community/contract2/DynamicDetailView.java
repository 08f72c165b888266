/*
 * Adds a header scroll offset callback to the dynamic list view.
 */
package com.calbedor.community.contract2;

public interface DynamicDetailView extends DynamicListView {

    /**
     * 当滑动回复列表到头部的时候，显示主动内容滑出列表的多少
     *
     */
    void onHeaderScrolled(int y);

}
