/*
 * Lets the user pick circle tags for a dynamic post, using a search field, a flow of tags already
 * selected, a flow of collected tags, a recycler of recommended circles and an overlaid, paged
 * search result list. DynamicCirclePresenter owns the selection. This activity implements
 * DynamicTagView so the presenter can push tag lists and search states back, while taps are
 * forwarded to the presenter through addTag, confirmSelection and returnResult. onCreate must
 * finish initViews5 before it asks the presenter to restore selected tags and load the user's
 * circles, because the view callbacks dereference the fields that method assigns. Search mode is
 * carried partly by the label of searchOkButton, which onClick reads to choose between clearing
 * the query and confirming.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.LoadingViewFactory;
import com.calbedor.community.adapter.TopicAdapter;
import com.calbedor.community.common.base.PageModel;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.view.ClearEditText;
import com.calbedor.community.common.view.FlowLayout;
import com.calbedor.community.contract2.DynamicTagView;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyModel.DynamicTag;
import com.calbedor.community.presenter.dynamic.DynamicCirclePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back and search-confirm views, as the item callback of
 * SearchResultAdapter, and as the view side of DynamicCirclePresenter.
 */
public class DynamicMultiCircleManagerActivity extends ToolBarActivity implements
		View.OnClickListener, BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel.DynamicTag>,
		DynamicTagView {

    public static String SELECTED_TOPIC_LIST_KEY = "SelectedTopicList";
	/**
	 * Created in onCreate before super.onCreate and registered with addPresenter; every user
	 * action on this screen ends in a call on it.
	 */
	DynamicCirclePresenter presenter;
	private FlowLayout selectedFlowLayout;
	private FlowLayout collectFlowLayout;
	TopicAdapter recommendAdapter;

	private View emptyView;
	private View selectedHint;


    private RecyclerView searchResultList;
    private View searchResultLayout;
    private View noResultView;
    private View searchingView;
    private BaseRecyclerAdapter.EndlessScrollListener loadMoreListener;
    private DynamicMultiCircleManagerActivity.SearchResultAdapter searchAdapter;
    private ClearEditText searchEdit;
    private TextView searchOkButton;

    /**
     * Handed to SearchResultAdapter, which passes it to its LoadingViewFactory together with the
     * adapter itself.
     */
    private View.OnClickListener itemClickListener = new MultiCircleAddClickListener(this);
    private RecyclerView recommendRecycler;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and registered before super.onCreate, so it is already added when
        // the base ToolBarActivity runs its own onCreate.
        presenter = new DynamicCirclePresenter(this);
        addPresenter(presenter);
        super.onCreate(savedInstanceState);
        // The content layout must be set before initViews5, because every findViewById there
        // resolves against it.
        setBaseContentViewRes(R.layout.dynamic_multi_circle_manager_activity);
        initViews5();
        // These presenter calls come after initViews5 so that any DynamicTagView callback they
        // trigger finds selectedFlowLayout, collectFlowLayout and the other view fields already
        // assigned.
        presenter.restoreSelectedTags();
        presenter.loadUserCircles();

	}


	private void initViews5() {
        findViewById(R.id.title_back).setOnClickListener(this);

        searchEdit = (ClearEditText) findViewById(R.id.multi_circle_manager_search_edit);
        searchOkButton = (TextView) findViewById(R.id.multi_circle_manager_search_ok);
        emptyView = findViewById(R.id.multi_circle_manager_has_nothing);
        selectedHint = findViewById(R.id.multi_circle_manager_selected_hint);

		selectedFlowLayout = (FlowLayout) findViewById(R.id.multi_circle_manager_selected_flow_layout);
        collectFlowLayout = (FlowLayout) findViewById(R.id.multi_circle_manager_collect_flow_layout);


        recommendRecycler = (RecyclerView) findViewById(R.id.multi_circle_manager_recommend_flow_layout);
        // Recommended circles are a vertical list driven by TopicAdapter, and
        // CircleAttentionListener receives its item callbacks.
        recommendRecycler.setLayoutManager(new LinearLayoutManager(self));
        recommendAdapter = new TopicAdapter(self);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setItemCallback(new CircleAttentionListener(DynamicMultiCircleManagerActivity.this));
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.app_bar);
        // Window insets for the app bar are handled by CircleWindowInsetsListener through the
        // support ViewCompat helper.
        android.support.v4.view.ViewCompat.setOnApplyWindowInsetsListener(appBar, new CircleWindowInsetsListener(this));





        searchResultLayout = findViewById(R.id.dynamic_multi_circle_search_result_layout);
        searchResultList = (RecyclerView) findViewById(R.id.dynamic_multi_circle_search_result);
        searchingView = findViewById(R.id.dynamic_multi_circle_search_ing);
        noResultView = findViewById(R.id.dynamic_multi_circle_search_no_result);
        // The search list has its own adapter, and its item clicks come back to this activity's
        // onItemClick through setItemCallback(this).
        searchAdapter = new DynamicMultiCircleManagerActivity.SearchResultAdapter(self, itemClickListener);
        searchAdapter.setItemCallback(this);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(self);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Attached as a scroll listener with the same layout manager and adapter as the list; the
        // search callbacks below update it through setPage and finishLoading after each page.
        loadMoreListener = new CircleLoadMoreHelper(this, searchLayoutManager, searchAdapter);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setLayoutManager(searchLayoutManager);
        searchResultList.addOnScrollListener(loadMoreListener);
        // With no item animator, replacing or appending result rows changes the list without
        // change animations.
        searchResultList.setItemAnimator(null);

        // Both flow layouts space their tag chips 10dp apart horizontally and vertically,
        // converted to pixels for the current screen density.
        selectedFlowLayout.horizontalSpacing = DisplayUtils.dpToPx(10.0F);
        selectedFlowLayout.verticalSpacing = DisplayUtils.dpToPx(10.0F);

        collectFlowLayout.horizontalSpacing = DisplayUtils.dpToPx(10.0F);
        collectFlowLayout.verticalSpacing = DisplayUtils.dpToPx(10.0F);

        // Text edits are observed by CircleSearchTextWatcher, and clearing the field with
        // setText("") elsewhere in this class also passes through it.
        searchEdit.addTextChangedListener(new CircleSearchTextWatcher(this));
        searchOkButton.setOnClickListener(this);
	}

    @Override
    public String getSearchText() {
        // Returned trimmed, so a query of only spaces reaches the caller as an empty string.
        String searchText = searchEdit.getText().toString().trim();
        return searchText;
    }

    @Override
    public void showEmptyState() {
        // Clears both tag flows and shows the empty placeholder; a later show call with a
        // non-empty list hides it again.
        selectedFlowLayout.removeAllViews();
        collectFlowLayout.removeAllViews();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectedTags(List<DynamicTag> selectedTopicString) {
        // The selected flow is rebuilt from scratch on each call, so the list passed in is the
        // whole selection rather than a change. For a null or empty list the hint is shown
        // instead, and emptyView is left as it was.
        selectedFlowLayout.removeAllViews();
        if (selectedTopicString != null && selectedTopicString.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the hint's space in the layout while chips are
            // shown.
            selectedHint.setVisibility(View.INVISIBLE);
            for (int j = 0; j < selectedTopicString.size(); j++) {
                DynamicTag itemString = selectedTopicString.get(j);
                View selectItem = getLayoutInflater().inflate(R.layout.dynamic_multi_circle_selected, collectFlowLayout, false);
                TextView selectItemTxt = (TextView) selectItem.findViewById(R.id.dynamic_multi_circle_selected_txt);
                selectItemTxt.setText(itemString.getTagName());
                final ImageView selectItemIcon = (ImageView) selectItem.findViewById(R.id.dynamic_multi_circle_selected_icon);
                selectItemIcon.setImageResource(R.drawable.btn_close_tag);
                // Each chip hands its own tag and close icon to CircleTagRemoveClickListener, so a
                // removal targets the chip that was tapped.
                selectItem.setOnClickListener(new CircleTagRemoveClickListener(this, itemString, selectItemIcon));
                selectedFlowLayout.addView(selectItem);
            }
        } else {
            hideSelectedHint();
        }
    }

    @Override
    public void hideSelectedHint() {
        selectedFlowLayout.removeAllViews();
        selectedHint.setVisibility(View.VISIBLE);
    }


    @Override
    public void showCollectTags(List<DynamicTag> collectTags, ArrayList<DynamicTag> selectedTopicString) {
        // Redraws the collected tags and greys out those whose id matches an entry of
        // selectedTopicString. When collectTags has items, selectedTopicString must not be null,
        // because the inner loop calls size() on it. Example: collected ids 5 and 8 with selected
        // id 8 give one normal chip and one grey, disabled chip.
        collectFlowLayout.removeAllViews();
        if (collectTags != null && collectTags.size() > 0) {
            emptyView.setVisibility(View.GONE);
            findViewById(R.id.multi_circle_manager_collect_line).setVisibility(View.VISIBLE);
            findViewById(R.id.multi_circle_manager_collect_title).setVisibility(View.VISIBLE);
            for (int j = 0; j < collectTags.size(); j++) {
                DynamicTag itemString = collectTags.get(j);
                View selectItem = getLayoutInflater().inflate(R.layout.dynamic_multi_circle_selected, collectFlowLayout, false);
                // Collected chips get a grey rounded background and dark text and hide the close
                // icon, which sets them apart from the selected chips.
                selectItem.setBackgroundResource(R.drawable.bg_circle_tag_grey_radius_4);
                TextView selectItemTxt = (TextView) selectItem.findViewById(R.id.dynamic_multi_circle_selected_txt);
                selectItemTxt.setTextColor(getResources().getColor(R.color.c_4_333333));
                selectItemTxt.setText(itemString.getTagName());
                ImageView selectItemIcon = (ImageView) selectItem.findViewById(R.id.dynamic_multi_circle_selected_icon);
                selectItemIcon.setVisibility(View.GONE);
                // tags that are already selected are greyed out and disabled
                for (int i = 0; i < selectedTopicString.size(); i++) {
                    if (selectedTopicString.get(i).getTagId() == itemString.getTagId()) {
                        selectItemTxt.setTextColor(getResources().getColor(R.color.c_9_cccccc));
                        selectItem.setEnabled(false);
                    }
                }
                // A listener is attached to disabled chips too; Android views that are disabled do
                // not deliver click events, so only enabled chips reach it.
                selectItem.setOnClickListener(new CircleTagDisableClickListener(this, itemString, selectItemTxt, selectItem));
                collectFlowLayout.addView(selectItem);
            }
        } else {
            hideCollectTags();
        }
    }

    @Override
    public void hideCollectTags() {
        collectFlowLayout.removeAllViews();
        findViewById(R.id.multi_circle_manager_collect_line).setVisibility(View.GONE);
        findViewById(R.id.multi_circle_manager_collect_title).setVisibility(View.GONE);
    }

    @Override
    public void showRecommendCircles(List<CircleModel> recommendCircles,
                                     ArrayList<DynamicTag> selectedTags) {

        // The circles and the current selection are handed over together so TopicAdapter can
        // render each circle against the selected tags; null or empty input hides the whole
        // section instead.
        if (recommendCircles != null && recommendCircles.size() > 0) {
            recommendAdapter.setItems(recommendCircles);
            recommendAdapter.setTags(selectedTags);
            emptyView.setVisibility(View.GONE);
            findViewById(R.id.multi_circle_manager_recommend_title_layout).setVisibility(View.VISIBLE);
        } else {
            hideRecommendCircles();
        }
    }

    @Override
    public void hideRecommendCircles() {
        // Clears the adapter's own item list in place and then notifies, so the recycler redraws
        // with no rows.
        recommendAdapter.getItems().clear();
        recommendAdapter.notifyDataSetChanged();
        findViewById(R.id.multi_circle_manager_recommend_title_layout).setVisibility(View.GONE);
    }

    @Override
    public void showSearchLoading() {
        // Loading state: the result panel is shown, with the list hidden behind the searching
        // indicator.
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.GONE);
        searchingView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchResults(List<DynamicTag> selectModes, int pageIndex) {

        // First page of a search: the results replace the adapter contents and the button label
        // switches to the cancel string, which onClick reads later.
        PageModel curPage = new PageModel();
        curPage.setPageIndex(pageIndex);
        // A page count of Integer.MAX_VALUE makes pageIndex >= pageCount false for every smaller
        // index, so finishLoading gets false as its first argument; for page 1 the test is 1 >=
        // 2147483647.
        curPage.setPageCount(Integer.MAX_VALUE);
        loadMoreListener.setPage(curPage.getPageIndex());
        loadMoreListener.finishLoading(curPage.getPageIndex() >= curPage.getPageCount(), true);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.VISIBLE);
        searchingView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        searchOkButton.setText(R.string.dynamic_multi_circle_cancel);
        searchAdapter.setItems(selectModes);
    }

    @Override
    public void appendSearchResults(List<DynamicTag> selectModes, int pageIndex) {
        // Same paging bookkeeping as showSearchResults, but the rows are added after the existing
        // ones and the button label is left unchanged.
        PageModel curPage = new PageModel();
        curPage.setPageIndex(pageIndex);
        curPage.setPageCount(Integer.MAX_VALUE);
        loadMoreListener.setPage(curPage.getPageIndex());
        loadMoreListener.finishLoading(curPage.getPageIndex() >= curPage.getPageCount(), true);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.VISIBLE);
        searchingView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        searchAdapter.addItems(selectModes);
    }

    @Override
    public void onImageRemoved(int pageIndex) {
        // The pageIndex argument is not used here. The page is fixed at 1 with a count of 0, so 1
        // >= 0 passes true to finishLoading, and the no-result panel and cancel label are shown.
        PageModel curPage = new PageModel();
        curPage.setPageIndex(1);
        curPage.setPageCount(0);
        loadMoreListener.setPage(curPage.getPageIndex());
        loadMoreListener.finishLoading(curPage.getPageIndex() >= curPage.getPageCount(), true);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.GONE);
        searchingView.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
        searchOkButton.setText(R.string.dynamic_multi_circle_cancel);
    }

    @Override
    public void loadSearchPage(int pageIndex) {
        PageModel curPage = new PageModel();
        curPage.setPageIndex(pageIndex);
        // Setting the count equal to the index makes pageIndex >= pageCount always true (page 3
        // gives 3 >= 3), so finishLoading gets true while the current rows stay visible.
        curPage.setPageCount(pageIndex);
        loadMoreListener.setPage(curPage.getPageIndex());
        loadMoreListener.finishLoading(curPage.getPageIndex() >= curPage.getPageCount(), true);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.VISIBLE);
        searchingView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchFinished() {
        // Leaves search mode: hides the result panel, restores the finish label and empties the
        // adapter in place so the next search starts with no rows.
        searchResultLayout.setVisibility(View.GONE);
        searchResultList.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        searchOkButton.setText(R.string.dynamic_multi_circle_finish);
        searchAdapter.getItems().clear();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; the back arrow hands the current selection back through the
        // presenter.
        switch (v.getId()) {
            case R.id.title_back:
                presenter.returnResult();
                break;
            // The button's current label is the mode: the cancel label clears the query text, and
            // any other label confirms the selection.
            case R.id.multi_circle_manager_search_ok:
                // while search results are shown the button acts as "cancel" and clears the query
                if (searchOkButton.getText().toString().equals(getString(R.string.dynamic_multi_circle_cancel))) {
                    searchEdit.setText("");
                } else {
                    presenter.confirmSelection();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // The back key is always consumed here after asking the presenter to return the result;
        // every other key falls through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.returnResult();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    public void onItemClick(int position, DynamicTag model, int subPosition, int clickId,
                                 BaseRecyclerAdapter.ItemClickInfo2 info) {
        // Only clicks reported with SearchResultAdapter.ITEM_TYPE are acted on: the tapped tag
        // goes to the presenter and the query is cleared. Any other click id is ignored.
        switch (clickId) {
            case SearchResultAdapter.ITEM_TYPE:
                presenter.addTag(model);
                searchEdit.setText("");
                break;
        }
    }

    /**
     * Holds the title text view of one search result row.
     */
    class SearchResultHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public SearchResultHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.dynamic_multi_circle_search_item_txt);
        }
    }
    /**
     * Inner adapter over DynamicTag rows; its constructor installs a LoadingViewFactory built from
     * the adapter and the listener it is given.
     */
    class SearchResultAdapter extends BaseRecyclerAdapter<DynamicTag, SearchResultHolder> {
        /**
         * This is the clickId that onItemClick matches to add a tag.
         */
        public static final int ITEM_TYPE = 1;

        /**
         * Package-visible accessor to the base class's itemCallback field, for code outside the
         * adapter.
         */
        ItemCallback<DynamicTag> getItemCallback() {
            return itemCallback;
        }

        public SearchResultAdapter(Context context, View.OnClickListener listener) {
            super(context);
            setViewFactory(new LoadingViewFactory(this, listener));
        }

        @Override
        protected SearchResultHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new SearchResultHolder(inflater.inflate(R.layout.dynamic_multi_circle_search_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(SearchResultHolder holder, int position, DynamicTag item, int viewType) {
            holder.titleView.setText(item.getTagName());
            // A new listener is made on every bind and carries the holder and the bound item, so a
            // recycled row reports the item it currently shows.
            holder.itemView.setOnClickListener(new VoteOptionClickListener(this, holder, item));
        }
    }
    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }
}
