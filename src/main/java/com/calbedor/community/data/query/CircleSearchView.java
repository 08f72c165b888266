/*
 * Declares a keyword search screen that also takes reply input. It receives circle results,
 * dynamic results, hot words and associated words as lists, plus signals for an empty result and
 * for no more data.
 */
package com.calbedor.community.data.query;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.AssociationalWordModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.SearchHotWordModel;

import java.util.List;

/***

 * 进行关键字搜索
 */

public interface CircleSearchView extends ReplyInputCallback {

    void showEmpty();

    void showSearchResults(List<CircleModel> model);

    void showResults(List<DynamicAndReplyModel> model);

    void showNoMoreData();

    void showHotWords(List<SearchHotWordModel> model);

    void showAssociations(List<AssociationalWordModel> model);
}
