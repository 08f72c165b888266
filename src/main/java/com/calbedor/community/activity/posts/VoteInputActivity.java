/*
 * Screen for entering one vote option: a search field whose edits go to VoteInputTextWatcher,
 * above a paged suggestion list from VoteKeywordPresenter shown by VoteInputAdapter. The presenter
 * drives the screen's ErrorLayout through the PageDataView state methods. Tapping that layout or
 * the adapter's retry control searches again with the field's current text, and tapping a
 * suggestion copies it into the field.
 */
package com.calbedor.community.activity.posts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.publish.VoteInputAdapter;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.base.PageModel;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.presenter.publish.VoteKeywordPresenter;
import com.calbedor.community.publish.view.PageDataView;

import java.util.List;

/**
 * 投票选项
 */

public class VoteInputActivity extends ToolBarActivity implements BaseRecyclerAdapter.ItemCallback<String>, PageDataView {

    public static final int MAX_LENGTH = 40;
    private EditText searchEdit;
    private ErrorLayout errorLayout;
    private BaseRecyclerAdapter.EndlessScrollListener scrollListener;
    private VoteInputAdapter adapter;
    VoteKeywordPresenter presenter;
    /**
     * One listener shared by the error layout and the adapter, so both retry paths run the same
     * search.
     */
    private View.OnClickListener retryClickListener = new VoteSearchClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new VoteKeywordPresenter(this, this, this);
        addPresenter(presenter);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.vote_input_activity);
        setTitle(R.string.vote_title);
        getToolBar().addRightButton(R.string.vote_finish).setOnClickListener(new VoteInputConfirmClickListener(this));
        initViews();
    }

    protected void initViews() {
        searchEdit = (EditText) findViewById(R.id.vote_content_search_edit);
        searchEdit.addTextChangedListener(new VoteInputTextWatcher(this));
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        // Starts with type 4, the same type showContentState sets.
        errorLayout.setErrorType(4);
        errorLayout.setBackgroundColor(getResources().getColor(R.color.c_11_efeff4));
        errorLayout.setOnLayoutClickListener(retryClickListener);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.common_single_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(self);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new VoteInputAdapter(self, retryClickListener);
        recyclerView.setAdapter(adapter);
        adapter.setItemCallback(this);
        // The scroll listener gets the layout manager and adapter to detect scrolling near the end
        // for paging.
        scrollListener = new VoteInputScrollListener(this, llm, adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    final String getSearchText() {
        return searchEdit.getText().toString();
    }

    /**
     * Null or empty text is ignored. Otherwise the field's text is replaced and the caret moved to
     * the end, which also triggers the field's TextWatcher.
     */
    @Override
    public void onError(String text) {
        if (!TextUtils.isEmpty(text)){
            searchEdit.setText(text);
            searchEdit.setSelection(text.length());
        }
    }

    /**
     * Paging is marked finished once the page index reaches the page count; for example, page 3 of
     * 3 stops further loads.
     */
    @Override
    public void onPageLoaded(PageModel page, List<String> pageList) {
        scrollListener.setPage(page.getPageIndex());
        scrollListener.finishLoading(page.getPageIndex() >= page.getPageCount(), true);
        adapter.setItems(pageList);
    }

    @Override
    public void showLoadingState() {
        errorLayout.setErrorType(2);
    }

    @Override
    public void showContentState() {
        errorLayout.setErrorType(4);
    }

    @Override
    public void showErrorState(String text) {
        // Only switches the layout to type 1; the text argument is not displayed.
        errorLayout.setErrorType(1);
    }

    @Override
    public void onItemClick(int position, String item, int viewType, int viewId, BaseRecyclerAdapter.ItemClickInfo2 clickInfo) {
        // A chosen suggestion is put into the search field by the same path as onError.
        onError(item);
    }
}
