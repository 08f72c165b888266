/*
 * Holds one refreshable view in a lazily created singleton and forwards refresh requests to it.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.mine.RefreshView;

public class DynamicPresenter extends BaseComponent {
    private static DynamicPresenter instance;
    private RefreshView view;

    private DynamicPresenter() {
    }

    public static DynamicPresenter getInstance() {
        if (instance == null) {
            synchronized (DynamicPresenter.class) {
                if (instance == null) {
                    instance = new DynamicPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored, so a view stays set until another non-null view replaces it.
     */
    public void setView(RefreshView v) {
        if (v != null) {
            view = v;
        }
    }

    /**
     * Only drops the static reference: the next getInstance call builds a fresh presenter with no
     * view, while callers holding the old object keep its view.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public void refresh() {
        if (view != null) {
            view.refresh();
        }
    }
}
