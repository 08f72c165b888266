/*
 * Orders caches by getCacheTime, largest first, so sorting puts the newest entry at index 0;
 * Long.compare keeps large gaps from overflowing.
 */
package com.calbedor.community.manager.drafts;

import java.util.Comparator;

class CacheTimeComparator implements Comparator<Cache> {
    final CacheManager manager;

    CacheTimeComparator(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Cache lhs, Cache rhs) {
        // newest first
        return Long.compare(rhs.getCacheTime(), lhs.getCacheTime());
    }
}
