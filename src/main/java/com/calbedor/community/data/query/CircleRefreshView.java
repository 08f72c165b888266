/*
 * Has one call, stopRefreshing, with no arguments and no result.
 */
package com.calbedor.community.data.query;

public interface CircleRefreshView {
    /***刷新*/
    void stopRefreshing();
}
