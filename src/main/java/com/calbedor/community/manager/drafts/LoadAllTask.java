/*
 * Runs CacheManager.loadAll on a worker thread while holding the CacheManager class lock, which
 * load also takes. The callback runs on that same thread before the lock is released.
 */
package com.calbedor.community.manager.drafts;

import java.util.List;

class LoadAllTask implements Runnable {

    final CacheManager manager;
    final CacheManager.OnCacheListLoadedListener callback;

    LoadAllTask(CacheManager manager, CacheManager.OnCacheListLoadedListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (CacheManager.class) {
            List list = manager.loadAll();
            callback.onCacheListLoaded(list);
        }
    }
}
