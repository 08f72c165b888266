/*
 * Keeps one shared list of load views and, on notifyRefresh, tells each view that is currently
 * showing to reload. Views join with register and leave with unregister, and the list lives as
 * long as the singleton.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.mine.MyLoadView;

import java.util.ArrayList;
import java.util.List;

public class DynamicEventPresenter extends BaseComponent {
    private List<MyLoadView> views;
    private static DynamicEventPresenter instance;

    private DynamicEventPresenter() {
        views = new ArrayList<MyLoadView>();
    }

    /**
     * Double-checked lazy creation: the second null test inside the lock keeps two threads from
     * both building an instance.
     */
    public static DynamicEventPresenter getInstance() {
        if (instance == null) {
            synchronized (DynamicEventPresenter.class) {
                if (instance == null) {
                    instance = new DynamicEventPresenter();
                }
            }
        }
        return instance;
    }

    public void register(MyLoadView view) {
        // Null views are ignored, so notifyRefresh never meets a null entry. A view registered
        // twice is stored twice and reloads twice, and one unregister removes only one of those
        // entries.
        if (view != null) {
            views.add(view);
        }
    }

    public void unregister(MyLoadView view) {
        if (views != null) {
            views.remove(view);
        }
    }

    public void notifyRefresh() {
        for (MyLoadView view : views) {
            if (view.isShowing()) {
                view.reload();
            }
        }
    }
}
