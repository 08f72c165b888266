/*
 * Runs paged circle searches and loads hot words and suggestions for a search screen. search
 * requests the current pageIndex with the first-page callback. searchMore requests pageIndex + 1
 * together with the results already loaded, and CircleSearchMoreCallback increments pageIndex when
 * the reply is not empty. resetPage puts pageIndex back to 1.
 */
package com.calbedor.community.presenter.circle;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.query.CircleSearchView;
import com.calbedor.community.model.model.AssociationalWordModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleSearchPresenter extends BaseComponent {
    Context context;

    CircleSearchView view;
    /**
     * The last page shown. search and searchMore read it, and only CircleSearchMoreCallback and
     * resetPage change it.
     */
    int pageIndex = 1;
    private int firstPageIndex = 1;
    private LoadingDialog loadingDialog;

    public CircleSearchPresenter(Context context, CircleSearchView view) {
        this.view = view;
        this.context = context;

        loadingDialog = new LoadingDialog(this.context)
                .setMessage("处理中...");
    }

    /**
     * 提交搜索请求
     */
    public boolean search(String keyword) {
        firstPageIndex = 1;
        // The page requested is pageIndex, which is 1 only after construction or resetPage. After
        // two load-mores, for example, it would be 3.
        HashMap<String, Object> params = buildParams(keyword, pageIndex);

        CircleApi.getInstance().searchCircles(params, new CircleSearchFirstCallback(this));
        view.showLoadingState();

        // The result is true in every case, and the keyword is not checked here, unlike in
        // searchMore.
        return true;
    }

    public boolean searchMore(String keyword, List<CircleModel> loadedList) {
        boolean result = true;
        // Returns false with no request when the keyword is empty (after a toast) or nothing is
        // loaded yet. True means a request was sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showCustom("请输入关键词");
            result = false;
        } else if (loadedList == null || loadedList.isEmpty()) {
            result = false;
        } else {
            HashMap<String, Object> params = buildParams(keyword, pageIndex + 1);

            CircleApi.getInstance().searchCircles(params, new CircleSearchMoreCallback(this, loadedList));
        }
        return result;
    }

    /**
     * Query for one search page: keyword, page index, page size 20, and uid, which is 0 when not
     * logged in.
     */
    private HashMap<String, Object> buildParams(String keyword, int pageIndex) {
        final int memberCount = 20;

        HashMap<String, Object> params = new HashMap<>(6);
        params.put("keyword", keyword);
        params.put("pageindex", pageIndex);
        params.put("pagesize", memberCount);
        params.put("uid", UserSession.getInstance().isLoggedIn()
                ? UserSession.getInstance().loadUserInfo().getUid() : 0);
        return params;
    }

    public void loadAssociations(String key) {
        List<AssociationalWordModel> list = new ArrayList<>();
        list.add(new AssociationalWordModel("kk"));
        list.add(new AssociationalWordModel("ee"));
        list.add(new AssociationalWordModel("ss"));
        list.add(new AssociationalWordModel("tt"));

        view.showAssociations(list);
    }

    public void loadHotWords() {
        // Results go to HotWordCallback, which updates the view only for a non-empty list.
        CircleApi.getInstance().getSearchHotWords(new HotWordCallback(this));
    }

    public void resetPage() {
        this.pageIndex = 1;
    }
}
