package com.calbedor.community.publish.view;

import com.calbedor.community.common.base.PageModel;

import java.util.List;

/**
 * The vote option input: onError puts a text into the field, onPageLoaded shows a page of
 * suggestions.
 */
public interface PageDataView {
    void onError(String text);

    void onPageLoaded(PageModel page, List<String> pageList);
}
