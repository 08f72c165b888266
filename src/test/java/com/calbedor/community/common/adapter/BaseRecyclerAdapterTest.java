/*
 * Drives the shared list adapter directly under Robolectric, with no layout pass. It uses a
 * one-string adapter subclass, a load-state row built from three plain views, and the paging
 * scroll listener. The tests create and bind holders themselves, count insert notices through a
 * registered data observer, and call onScrolled by hand. In the paging test the listener and the
 * adapter share the load state: the listener's calls set it, and the test reads it back from the
 * adapter.
 */
package com.calbedor.community.common.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Binds "position:item" as the row text, so a bound row shows which adapter position it was
     * bound at.
     */
    static class TextAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
        TextAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, String item, int position) {
            ((TextView) holder.itemView).setText(position + ":" + item);
        }
    }

    /**
     * Picks the three load-state views by child index. The order must match the order in which
     * stateFactory adds them: 0 is load more, 1 is loading, 2 is failed.
     */
    static class StateHolder extends BaseRecyclerAdapter.ItemHolderBase {
        StateHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews() {
            ViewGroup root = (ViewGroup) itemView;
            loadMoreView = root.getChildAt(0);
            loadingView = root.getChildAt(1);
            loadFailedView = root.getChildAt(2);
        }
    }

    /**
     * Builds the load-state row as a FrameLayout holding three blank views, so the holder's
     * initViews can find them by index.
     */
    private BaseRecyclerAdapter.ViewFactory stateFactory(BaseRecyclerAdapter adapter) {
        return new BaseRecyclerAdapter.ViewFactory(adapter, null) {
            @Override
            public BaseRecyclerAdapter.ItemHolderBase createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                FrameLayout root = new FrameLayout(parent.getContext());
                root.addView(new View(parent.getContext()));
                root.addView(new View(parent.getContext()));
                root.addView(new View(parent.getContext()));
                return new StateHolder(root);
            }
        };
    }

    @Test
    public void theLoadStateRowShowsLoadingFailedAndMore() {
        TextAdapter adapter = new TextAdapter(context);
        adapter.setViewFactory(stateFactory(adapter));
        adapter.setItems(Arrays.asList("a"));
        // With one item, "a" sits at position 0 and the load-state row at position 1, which is the
        // position bound below.
        StateHolder holder = (StateHolder) adapter.onCreateViewHolder(new FrameLayout(context), BaseRecyclerAdapter.TYPE_LOAD_STATE);

        // Each state is set and then bound again, because the assertions show that visibility
        // changes only when the row is bound.
        adapter.setLoadState(BaseRecyclerAdapter.STATE_LOADING);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.loadingView.getVisibility());
        assertEquals(View.GONE, holder.loadMoreView.getVisibility());

        adapter.setLoadState(BaseRecyclerAdapter.STATE_FAILED);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.loadFailedView.getVisibility());
        assertEquals(View.GONE, holder.loadingView.getVisibility());

        // In the no-more state the load-more view and the failed view are both hidden.
        adapter.setLoadState(BaseRecyclerAdapter.STATE_NO_MORE);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.loadMoreView.getVisibility());
        assertEquals(View.GONE, holder.loadFailedView.getVisibility());
    }

    @Test
    public void theFirstItemsAddedAnnounceTheLoadStateRowTheyBring() {
        TextAdapter adapter = new TextAdapter(context);
        adapter.setViewFactory(stateFactory(adapter));
        // A one-element array lets the anonymous observer add to a count that a final local can
        // hold.
        final int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        adapter.addItems(Arrays.asList("a", "b"));
        // The insert notices must add up to every row, so they include the load-state row the
        // factory brings and not just the two strings.
        assertEquals(adapter.getItemCount(), inserted[0]);
    }

    @Test
    public void pagingAsksOncePerPageAndStopsAtTheEnd() {
        TextAdapter adapter = new TextAdapter(context);
        adapter.setItems(Arrays.asList("a", "b"));
        final List<Integer> asked = new ArrayList<>();
        // Reporting position 1 as the last visible row means the last of the two items is on
        // screen, so each scroll counts as reaching the end without the list being laid out.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public int findLastVisibleItemPosition() {
                return 1;
            }
        };
        BaseRecyclerAdapter.EndlessScrollListener paging = new BaseRecyclerAdapter.EndlessScrollListener(manager, adapter) {
            @Override
            public void onLoadMore(int page) {
                asked.add(page);
            }
        };
        RecyclerView list = new RecyclerView(context);

        // Two scrolls give one request, for page 2, because the listener does not ask again while
        // the load state is STATE_LOADING.
        paging.onScrolled(list, 0, 10);
        paging.onScrolled(list, 0, 10);
        assertEquals(Arrays.asList(2), asked);
        assertEquals(BaseRecyclerAdapter.STATE_LOADING, adapter.getLoadState());

        // A failed load sets STATE_FAILED, and the next scroll asks for page 2 again.
        paging.finishLoading(false, false);
        assertEquals(BaseRecyclerAdapter.STATE_FAILED, adapter.getLoadState());
        paging.onScrolled(list, 0, 10);
        assertEquals(Arrays.asList(2, 2), asked);

        // After finishLoading(true, true) the state is STATE_NO_MORE and a further scroll asks for
        // nothing.
        paging.finishLoading(true, true);
        paging.onScrolled(list, 0, 10);
        assertEquals(Arrays.asList(2, 2), asked);
        assertEquals(BaseRecyclerAdapter.STATE_NO_MORE, adapter.getLoadState());
    }
}
