/*
 * ListView that appends a footer with a button and progress bar and loads more items when the user
 * scrolls to the end. The list registers itself as its own scroll listener. While the user
 * scrolls, reaching the last row sets isLoading, shows the loading footer and calls the
 * LoadMoreListener directly or from LoadMoreTask, provided auto loading is on, the end flag is
 * clear and no load is running. setFootViewState keeps the footer state in footState, and setIsEnd
 * switches between the no-more and click-to-load states. onLoadComplete resets the footer and
 * posts a LoadCompleteRunnable after 500 ms, and taps on the footer or its button go to
 * FooterClickListener.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.calbedor.community.common.ResourceIds;

public class AutoLoadMoreListView extends ListView
        implements AbsListView.OnScrollListener {
    /**
     * Footer states for setFootViewState. setIsEnd passes the literals 2 and 1, which match
     * STATE_NO_MORE and STATE_CLICK_LOAD.
     */
    private final int STATE_CLICK_LOAD = 1;
    private final int STATE_NO_MORE = 2;
    private final int STATE_LOADING = 3;
    int scrollState;
    int footState = STATE_CLICK_LOAD;
    boolean openThread = false;
    private LayoutInflater inflater;
    private Context context;
    private View footerView;
    private View footerContent;
    private ProgressBar loadProgress;
    private Button loadButton;
    LoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean isEnd = false;
    /**
     * Set before a load starts and not cleared by any method of this class; while it is true, no
     * further automatic load starts.
     */
    boolean isLoading = false;

    public AutoLoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    private void initFooter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        footerView = (RelativeLayout) inflater.inflate(ResourceIds.layout.customlistview_footer_layout, null);
        footerContent = footerView.findViewById(ResourceIds.id.f_item_list_footer_content_container);
        loadProgress = (ProgressBar) footerView.findViewById(ResourceIds.id.floading);
        loadButton = (Button) footerView.findViewById(ResourceIds.id.loadstate);
        footerView.setOnClickListener(new FooterClickListener(this));
        loadButton.setOnClickListener(new FooterClickListener(this));

        setFootViewState(STATE_CLICK_LOAD);
        this.addFooterView(footerView);
        // Listening to its own scroll events is what drives onScroll below. Another
        // setOnScrollListener call would take this slot and stop automatic loading.
        setOnScrollListener(this);
    }

    public void onLoadComplete() {
        setFootViewState(STATE_CLICK_LOAD);
        final Handler handler = new Handler();
        // The footer returns to click-to-load at once, and the posted runnable runs after 500 ms.
        handler.postDelayed(new LoadCompleteRunnable(this), 500);
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
        // At the end the footer's content is hidden while the footer view stays in the list;
        // clearing the flag shows the content again.
        if (isEnd) {
            setFootViewState(2);
            if (footerContent != null) {
                footerContent.setVisibility(GONE);
            }
        } else {
            setFootViewState(1);
            if (footerContent != null) {
                footerContent.setVisibility(VISIBLE);
            }
        }
    }

    final void setFootViewState(int state) {
        switch (state) {
            case STATE_CLICK_LOAD:
                loadButton.setText("点击加载更多");
                loadButton.setVisibility(VISIBLE);
                loadProgress.setVisibility(GONE);
                break;

            // Unlike the other two states, this one leaves the button's visibility unchanged.
            case STATE_NO_MORE:
                loadButton.setText("没有更多数据");
                loadProgress.setVisibility(GONE);
                break;

            case STATE_LOADING:
                loadButton.setText("正在加载数据...");
                loadButton.setVisibility(VISIBLE);
                loadProgress.setVisibility(VISIBLE);
                break;

            default:
                break;
        }
        footState = state;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored so that onScroll can tell scrolling and flings apart from calls made while the
        // list is idle.
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem plus visibleItemCount equals totalItemCount only when the last row is
        // on screen; for example, first 12 plus 8 visible against 20 in total.
        if (isAutoLoadMore() && !isEnd() && !isLoading()
                && firstVisibleItem + visibleItemCount == totalItemCount) {
            // Calls arriving while the scroll state is idle are ignored, so only scrolling or
            // flinging can start a load.
            if (scrollState != SCROLL_STATE_IDLE) {
                View lastChild = getChildAt(visibleItemCount - 1);
                if (lastChild != null) {
                    // The last child must end at or above the list's bottom, and a listener must
                    // be set. isLoading is checked again and set before the callback, so a second
                    // load cannot start.
                    if (lastChild.getBottom() <= getBottom() && loadMoreListener != null && !isLoading) {
                        isLoading = true;
                        setFootViewState(STATE_LOADING);
                        if (openThread) {
                            LoadMoreTask loadMoreTask = new LoadMoreTask();
                            loadMoreTask.execute();
                        } else {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts as visible for a null or empty adapter. Otherwise the last visible position must be
     * within one of the last adapter position, and that row's bottom must not pass the list's
     * bottom; a count of 20 needs last visible position 18 or more.
     */
    private boolean isLastItemVisible() {
        boolean lastItemVisible = false;
        final Adapter adapter = getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            lastItemVisible = true;
        } else {
            final int lastItemPosition = adapter.getCount() - 1;
            final int lastVisiblePosition = this.getLastVisiblePosition();

            if (lastVisiblePosition >= lastItemPosition - 1) {
                final int childIndex = lastVisiblePosition - this.getFirstVisiblePosition();
                final int lastVisibleChildIndex =
                        Math.min(childIndex, this.getChildCount() - 1);
                final View lastVisibleChild = this.getChildAt(lastVisibleChildIndex);
                lastItemVisible = lastVisibleChild != null
                        && lastVisibleChild.getBottom() <= this.getBottom();
            }
        }

        return lastItemVisible;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setIsOpenThread(boolean isOpenthread) {
        openThread = isOpenthread;
    }

    public interface LoadMoreListener {
        void onLoadMore();

        void onLoadFinished();
    }

    /**
     * onLoadMore runs on the worker thread. onPostExecute runs on the main thread, resets the
     * footer through onLoadComplete and then reports onLoadFinished.
     */
    class LoadMoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onLoadComplete();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadFinished();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
