/*
 * Search screen with a dynamic-post tab and a circle tab that share one input field. Before a
 * search it shows a hot-word panel, while typing an associational-word list, and after a circle
 * search a result list. Each show…Panel method keeps one of these visible and hides the
 * DynamicSearchResult fragment, which only a dynamic search reveals. CircleSearchPresenter fills
 * hot words, associations and circle results through the view callbacks, while dynamic searches go
 * straight to the fragment. Listener classes in this package work on package-private fields such
 * as searchEditText and fromHotWord.
 */
package com.calbedor.community.activity.circle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.AssociationalWordAdapter;
import com.calbedor.community.adapter.CircleListAdapter;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ClearEditText;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.FlowLayout;
import com.calbedor.community.data.query.CircleSearchView;
import com.calbedor.community.data.query.CircleSelectView;
import com.calbedor.community.fragment.DynamicSearchResult;
import com.calbedor.community.model.model.AssociationalWordModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.presenter.circle.CircleSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子内搜索
 * 
 */
public class CircleSearchActivity extends ToolBarActivity implements View.OnClickListener, CircleSelectView, CircleSearchView {
    View circleTab;

    View hotWordPanel;
    AutoLoadMoreListView associationalListView;

    /**
     * Compared against TYPE_CIRCLE and TYPE_DYNAMIC in submitSearch, and any other value starts no
     * search.
     */
    private int searchType = CircleSearchActivity.TYPE_DYNAMIC;

    boolean fromHotWord;
    DynamicSearchResult dynamicResultFragment;

    AssociationalWordAdapter associationalAdapter;
    CircleListAdapter resultAdapter;
    AutoLoadMoreListView resultListView;
    ClearEditText searchEditText;

    CircleSearchPresenter circleSearchPresenter;
    static int TYPE_CIRCLE = 1;
    static int TYPE_DYNAMIC = 2;

    View dynamicTab;
    ErrorLayout errorLayout3;

    /**
     * These lists are cleared and refilled in place rather than replaced, so the objects given to
     * the adapter constructors remain the ones being updated.
     */
    List<SearchHotWordModel> hotWords = new ArrayList<SearchHotWordModel>();
    List<AssociationalWordModel> associationalWords = new ArrayList<AssociationalWordModel>();
    List<CircleModel> circleResults = new ArrayList<CircleModel>();

    FlowLayout hotWordFlow;

    String previousKeyword = "";
    String keyword = "";

    /**
     * Read by the back button: when true, the keyboard is hidden first and finishing is delayed by
     * 200 ms.
     */
    boolean searchPanelOpen;

    View.OnClickListener hotWordClickListener = new HotWordClickListener(this);

    @Override
    public String getPageId() {
        return "2002000";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        circleSearchPresenter = new CircleSearchPresenter(this, this);
        setBaseContentViewRes(R.layout.topic_search_activity);
        initViews3();
        searchEditText.postDelayed(new ShowKeyboardRunnable(this), 300);

        dynamicResultFragment = DynamicSearchResult.newInstance();

        circleSearchPresenter.loadHotWords();

        // 替换动态搜索的fragement
        replaceFragment(R.id.search_content_layout, dynamicResultFragment);
        searchType = TYPE_DYNAMIC;
        dynamicTab.setSelected(true);

        // The fragment is attached but hidden at once, so the hot-word panel shows first. The
        // dynamic tab starts selected to match searchType.
        getSupportFragmentManager().beginTransaction().hide(dynamicResultFragment).commit();
    }

    private void initViews3() {
        dynamicTab = findViewById(R.id.topic_search_tab_dynamic);
        circleTab = findViewById(R.id.topic_search_tab_circle);
        errorLayout3 = (ErrorLayout) findViewById(R.id.error_layout);
        hotWordPanel = findViewById(R.id.topic_search_hot_layout);
        searchEditText = (ClearEditText) findViewById(R.id.topic_search_edittext);
        hotWordFlow = (FlowLayout) findViewById(R.id.topic_search_flow_layout);
        // 10 dp gaps between hot-word chips, both horizontally and vertically.
        hotWordFlow.horizontalSpacing = DisplayUtils.dpToPx(10f);
        hotWordFlow.verticalSpacing = DisplayUtils.dpToPx(10f);

        associationalListView = (AutoLoadMoreListView) findViewById(R.id.topic_search_associational_listview);

        resultListView = (AutoLoadMoreListView) findViewById(R.id.topic_search_result_listview);
        resultListView.setIsOpenThread(false);
        // An empty ColorDrawable has color 0, so list rows get a transparent selector.
        resultListView.setSelector(new ColorDrawable());

        dynamicTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
        findViewById(R.id.topic_search_back).setOnClickListener(this);
        findViewById(R.id.topic_search_ok).setOnClickListener(this);


        associationalAdapter = new AssociationalWordAdapter(this, associationalWords);
        associationalListView.setAdapter(associationalAdapter);

        resultAdapter = new CircleListAdapter(this, this, circleResults, this);

        resultListView.setAdapter(resultAdapter);

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        // 监听输入，触发联想搜索词

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        errorLayout3.setOnLayoutClickListener(new SearchClickListener(this));


        associationalListView.setOnTouchListener(new SearchTouchListener(this));

        associationalListView.setOnItemClickListener(new SearchSuggestItemClickListener(this));
        resultListView.setOnItemClickListener(new CircleItemClickListener(this));


        resultListView.setLoadMoreListener(new LoadMoreListener(this));

        // The first child of android.R.id.content is the inflated layout's root, and
        // KeyboardVisibilityListener is told of each global layout of it.
        final View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, rootView));
    }

    /**
     * Switching to the result panel clears the error layout. The list is then refilled in place,
     * and updateEmptyState decides from the new count whether the empty page shows.
     */
    @Override
    public void showSearchResults(List<CircleModel> circles) {
        // 结果集，同时要求界面切换到显示列表
        showCircleResultPanel();

        circleResults.clear();
        circleResults.addAll(circles);

        resultAdapter.notifyDataSetChanged();

        resultListView.onLoadComplete();

        updateEmptyState();
    }

    @Override
    public void showResults(List<DynamicAndReplyModel> articles) {

    }

    @Override
    public void showEmpty() {
        // Clearing the old circle results lets updateEmptyState find a zero count and show the
        // no-result page.
        circleResults.clear();
        resultAdapter.notifyDataSetChanged();

        resultListView.onLoadComplete();

        updateEmptyState();
    }


    @Override
    public void showNoMoreData() {

        // Stops further load-more, and resetResultList clears this flag again before each
        // submitted search.
        resultListView.setIsEnd(true);
    }

    @Override
    public void showHotWords(List<SearchHotWordModel> hotWords) {
        this.hotWords.clear();
        this.hotWords.addAll(hotWords);
        this.renderHotWords();
    }

    @Override
    public void showAssociations(List<AssociationalWordModel> words) {
        showAssociationalPanel();

        associationalWords.clear();
        associationalWords.addAll(words);

        associationalAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only the first result with a matching id as followed and refreshes the list; with no
     * match the list is left untouched.
     */
    @Override
    public void onCircleFollowed(int circleId) {
        for (CircleModel circleModel : circleResults) {
            if (circleId == circleModel.getCircleId()) {
                circleModel.setFollowed(1);
                resultAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.topic_search_back:
                // With the panel open, the keyboard is hidden first and FinishSearchRunnable
                // finishes the page 200 ms later; otherwise the page finishes at once.
                if (searchPanelOpen) {
                    hideKeyboard();// 收起键盘
                    v.postDelayed(new FinishSearchRunnable(this), 200);
                } else {
                    finish();
                }
                break;

            case R.id.topic_search_ok:
                submitSearch();
                trackPageView("2002003");

                break;
            // Switching tabs re-runs the search only when the field holds something besides ASCII
            // and full-width spaces; otherwise only the selection changes.
            case R.id.topic_search_tab_dynamic:
                searchType = TYPE_DYNAMIC;
                circleTab.setSelected(false);
                dynamicTab.setSelected(true);

                if (!TextUtils.isEmpty(searchEditText.getText().toString().replace(" ", "").replace("　", ""))) {
                    submitSearch();
                }
                break;
            case R.id.topic_search_tab_circle:
                searchType = TYPE_CIRCLE;
                circleTab.setSelected(true);
                dynamicTab.setSelected(false);

                if (!TextUtils.isEmpty(searchEditText.getText().toString().replace(" ", "").replace("　", ""))) {
                    submitSearch();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the chips from scratch: one HotWordTextView per hot word, WRAP_CONTENT wide and 24
     * dp tall. All of them share hotWordClickListener, which casts its view to HotWordTextView.
     */
    private void renderHotWords() {
        hotWordFlow.removeAllViews();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(24f));

        for (SearchHotWordModel searchHotWordModel : hotWords) {
            HotWordTextView textView = new HotWordTextView(this);
            textView.setText(searchHotWordModel.getKeyWord());
            textView.setOnClickListener(hotWordClickListener);

            hotWordFlow.addView(textView, layoutParams);
        }
    }

    /**
     * Chip view for one hot word; HotWordClickListener relies on this type for its cast.
     */
    class HotWordTextView extends TextView {
        public HotWordTextView(Context context) {
            super(context);
            setClickable(true);
            setBackgroundResource(R.drawable.bg_featured_tags_selector);
            setGravity(Gravity.CENTER);

            setTextColor(getResources().getColor(R.color.c_5_666666));
        }
    }

    /**
     * Hides the dynamic result fragment. Every show…Panel method and the circle branch of
     * submitSearch call it.
     */
    private void showResultFragment() {
        getSupportFragmentManager().beginTransaction().hide(dynamicResultFragment).commit();
    }

    /**
     * Shows the dynamic result fragment, and only the dynamic branch of submitSearch calls it.
     */
    private void hideResultFragment() {
        getSupportFragmentManager().beginTransaction().show(dynamicResultFragment).commit();
    }

    /**
     * Hot-word state: the panel is visible, both lists are INVISIBLE, the error layout is set to
     * type 4 and the fragment is hidden. The other two show…Panel methods follow the same pattern
     * for their own view.
     */
    final void showHotWordPanel() {
        hotWordPanel.setVisibility(View.VISIBLE);
        associationalListView.setVisibility(View.INVISIBLE);
        resultListView.setVisibility(View.INVISIBLE);

        errorLayout3.setErrorType(4);

        showResultFragment();
    }

    private void showAssociationalPanel() {
        hotWordPanel.setVisibility(View.INVISIBLE);

        associationalListView.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.INVISIBLE);

        errorLayout3.setErrorType(4);

        showResultFragment();
    }

    private void showCircleResultPanel() {
        hotWordPanel.setVisibility(View.INVISIBLE);
        associationalListView.setVisibility(View.INVISIBLE);
        resultListView.setVisibility(View.VISIBLE);

        errorLayout3.setErrorType(4);

        showResultFragment();

    }

    /**
     * Resets paging and the end flag even for an empty query. ASCII and full-width spaces are
     * removed anywhere in the text, so "ab c" searches for "abc", and trim then drops other
     * whitespace at the ends. Returns the presenter's answer for circle searches, true for dynamic
     * ones, and false when the text was empty or searchType matched neither type.
     */
    final boolean submitSearch() {
        boolean hasSearch = false;
        resetResultList();

        String keywordString = searchEditText.getText().toString().replace(" ", "").replace("　", "");
        if (TextUtils.isEmpty(keywordString)) {
            ToastUtils.showCustom(getString(R.string.input_please));
        } else {
            // 收起键盘
            hideKeyboard();

            // 记录搜索关键字
            keyword = keywordString.trim();

            if (searchType == TYPE_CIRCLE) {
                showResultFragment();
                // 搜索圈子列表
                hasSearch = circleSearchPresenter.search(keyword);

            } else if (searchType == TYPE_DYNAMIC) {
                // 搜索动态列表
                hideResultFragment();

                dynamicResultFragment.search(keyword);
                hasSearch = true;
            }


        }

        return hasSearch;
    }

    @Override
    public ErrorLayout getErrorLayout() {
        return errorLayout3;
    }

    /**
     * Shows the no-result page only when the adapter is missing or empty. The message uses the
     * field's space-stripped text, which can differ from keyword if the user has typed since
     * searching.
     */
    public void updateEmptyState() {
        if (resultAdapter != null && resultAdapter.getCount() > 0) {
            errorLayout3.setErrorType(4);
        } else {
            // 显示空页面
            errorLayout3.setErrorType(3);

            String searchKeyword = searchEditText.getText().toString().replace(" ", "").replace("　", "");
            errorLayout3.setNoDataContent(String.format(getString(R.string.no_search_result), searchKeyword));
        }
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    /**
     * Setting the adapter again, clearing the end flag and resetting the presenter's paging make
     * each submitted search start afresh.
     */
    private void resetResultList() {
        resultListView.setAdapter(resultAdapter);
        resultListView.setIsEnd(false);

        circleSearchPresenter.resetPage();
    }

}
