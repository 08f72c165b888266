/*
 * Part of the LitePal stand-in (LitePal is served by no registry here): a query built from
 * DataSupport.where(...) or DataSupport.limit(...), run by find(modelClass).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String[] conditions;
    private String orderBy;
    private String limit;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public synchronized <T> List<T> find(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(conditions, orderBy, limit);
    }
}
