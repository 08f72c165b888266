/*
 * Loads one cache through CacheManager.load and passes the result, whatever it is, to the
 * listener, as a Runnable meant for another thread.
 */
package com.calbedor.community.manager.drafts;

import java.lang.reflect.Type;

class CacheLoadTask implements Runnable {
    final CacheManager manager;
    final long savedTime;
    final String entityName;
    final Type entityType;
    final CacheManager.OnCacheLoadedListener callback;

    CacheLoadTask(CacheManager manager, long savedTime, String entityName, Type entityType,
                  CacheManager.OnCacheLoadedListener callback) {
        this.manager = manager;
        this.savedTime = savedTime;
        this.entityName = entityName;
        this.entityType = entityType;
        this.callback = callback;
    }

    @Override
    public void run() {
        // CacheWriteTask takes the same lock, so a load never overlaps a write, and the callback
        // also runs while the lock is held.
        synchronized (CacheManager.class) {
            Cache cache = manager.load(savedTime, entityName, entityType);
            callback.onCacheLoaded(cache);
        }
    }
}
