/*
 * Holds a paged list's paging state, which Gson reads from the lowercase JSON keys named in
 * SerializedName into camelCase fields; extending BaseModel keeps it Serializable.
 */
package com.calbedor.community.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * Paging fields shared by the paged lists.
 */
public class PageModel extends BaseModel {
    @SerializedName("pageindex")
    private int pageIndex;
    @SerializedName("pagecount")
    private int pageCount;
    /**
     * pageId has no setter here, so it is either filled from parsed JSON or stays null.
     */
    @SerializedName("pageid")
    private String pageId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageId() {
        return pageId;
    }
}
