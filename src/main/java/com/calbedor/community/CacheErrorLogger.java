/*
 * Default onError action that execute installs when none is set; it prints the throwable's stack
 * trace and nothing else.
 */
package com.calbedor.community;

import rx.functions.Action1;

class CacheErrorLogger implements Action1 {
    final AsyncCacheTask owner;
    
    CacheErrorLogger(AsyncCacheTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object t) {
        logError((Throwable) t);
    }
    
    public void logError(Throwable onError) {
        onError.printStackTrace();
    }
}
