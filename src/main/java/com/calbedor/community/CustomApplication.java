/*
 * Runs app-wide start-up when the process starts. It first runs the parent classes' onCreate, then
 * sets up resource lookup, the crash handler, the LitePal database and the location helper,
 * handing each this application. It also offers a static application context and a single cached
 * thread pool that is created on first use.
 */
package com.calbedor.community;

import android.content.Context;

import com.calbedor.community.common.component.CrashHandler;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.helper.BaiduLocationHelper;

import org.litepal.LitePal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The manifest's application: the start-up work that nothing else does.
 */
public class CustomApplication extends DomainApplication {
    private ExecutorService threadPool;

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtils.init(this);
        CrashHandler.getInstance().init(this);
        LitePal.initialize(this);
        BaiduLocationHelper.getInstance().init(this);
    }

    /**
     * Synchronized, so concurrent first calls create only one pool, and every later call returns
     * that same instance.
     */
    public synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }
}
