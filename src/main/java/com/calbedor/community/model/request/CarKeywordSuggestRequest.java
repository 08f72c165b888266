/*
 * Builds a GET to the suggest endpoint for a car keyword and page, and parses the body straight
 * into CarKeywordListModel rather than into a NetModel wrapper. The constructor only stores
 * values; configure() sets the method, the URL and all four query params, of which chl and plat
 * are fixed.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CarKeywordListModel;

/**
 * 车型搜索请求(自定义解析方式)
 *
 */
public class CarKeywordSuggestRequest extends BaseRequest {
    private String keyword;
    private int pageIndex;

    /**
     * The keyword and page are only stored here. They are sent as prefix and pageindex once
     * configure() runs.
     */
    public CarKeywordSuggestRequest(String keyword, int pageIndex) {
        this.keyword = keyword;
        this.pageIndex = pageIndex;
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl("http://suggest.api.example/suggest");
        // The keyword is forwarded unchanged, so keyword "abc" on page 2 sends prefix=abc and
        // pageindex=2.
        addParam("prefix", keyword);
        addParam("pageindex", pageIndex);
        addParam("chl", "zhaoche");
        addParam("plat", "app");
    }

    @Override
    public CarKeywordListModel parseResult(String s) {
        return parseKeywords(s);
    }

    public CarKeywordListModel parseKeywords(String s){
        // CarKeywordType captures CarKeywordListModel itself, so the JSON root must match that
        // model's shape, not an envelope.
        return JsonUtils.fromJson(s, new CarKeywordType(this).getType());
    }
}
