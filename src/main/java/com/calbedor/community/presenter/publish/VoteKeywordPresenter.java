/*
 * Backs a screen that fills one vote option from keyword suggestions. onStart reads the option's
 * position and text from the launching intent, and loadKeywords fetches pages of suggestions
 * through ApiClient. finishWithVote returns the chosen text as the activity result. An empty query
 * never reaches the network.
 */
package com.calbedor.community.presenter.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.base.PageModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.CarKeywordListModel;
import com.calbedor.community.model.request.CarKeywordSuggestRequest;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.publish.view.PageDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoteKeywordPresenter extends BaseComponent {

    PageModel pageModel;

    List<String> keywords = new ArrayList<>();
    ReplyInputCallback resultView;
    PageDataView keywordView;
    private DynamicActionCallback activity;
    /**
     * Index of the option being edited, from the intent; -1 when the extra is missing, and echoed
     * back unchanged in the result.
     */
    private int position;

    public VoteKeywordPresenter(DynamicActionCallback activity, ReplyInputCallback resultView, PageDataView keywordView) {
        this.activity = activity;
        this.resultView = resultView;
        this.keywordView = keywordView;
        pageModel = new PageModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        position = activity.getIntent().getIntExtra("position", -1);
        String voteContent = activity.getIntent().getStringExtra("vote_content");
        keywordView.onError(voteContent);

    }

    /**
     * Reruns the search on whatever page index pageModel holds, not necessarily page 1.
     */
    public void searchKeyword(String keyword) {
        loadKeywords(pageModel.getPageIndex(), keyword);
    }

    public void loadKeywords(int pageIndex, String keyword) {
        pageModel.setPageIndex(pageIndex);
        // An empty or null keyword clears the list and reports zero pages without a request.
        if (TextUtils.isEmpty(keyword)) {
            keywords = new ArrayList<>();
            pageModel.setPageCount(0);
            keywordView.onPageLoaded(pageModel, keywords);
        } else {
            // Only the first page shows the loading state; later pages load without it.
            if (pageIndex == 1) {
                resultView.showLoadingState();
            }
            ApiClient.getInstance().enqueue(new CarKeywordSuggestRequest(keyword, pageIndex), new KeywordListCallback(this, pageIndex));
        }
    }

    /**
     * Returns the chosen text as vote_content, with the position read from the launching intent in
     * onStart.
     */
    public void finishWithVote(String searchResult) {
        Intent data = new Intent();
        data.putExtra("vote_content", searchResult);
        data.putExtra("position", position);
        activity.getBaseActivity().setResult(Activity.RESULT_OK, data);
        activity.getBaseActivity().finish();
    }

    /**
     * Keeps only each suggestion's key, in the order received; an empty input gives an empty list.
     */
    List<String> extractKeywords(List<CarKeywordListModel.CarKeyword> datas) {
        List<String> result = new ArrayList<>();
        for (CarKeywordListModel.CarKeyword data : datas) {
            result.add(data.key);
        }
        return result;
    }

    /**
     * Query parameters are the text, the page index, a fixed page size of 20, and the user's uid
     * or 0 when logged out. Example: keyword "abc" on page 2 for a guest gives keyword=abc,
     * pageindex=2, pagesize=20, uid=0.
     */
    private HashMap<String, Object> buildSearchParams(String searchText, int pageIndex) {
        HashMap<String, Object> result = new HashMap<>(6);
        result.put("keyword", searchText);
        result.put("pageindex", pageIndex);
        result.put("pagesize", 20);
        int uid = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0;
        result.put("uid", uid);
        return result;
    }


}
