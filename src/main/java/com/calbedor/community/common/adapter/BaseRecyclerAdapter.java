package com.calbedor.community.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.common.utils.CircleTransformation;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's lists: a RecyclerView adapter over items of type T, with an optional header
 * row on top (setHeaderAdapter), an optional footer row (setFooterFactory) and, once the list has
 * items, a load-state row at the end (setViewFactory) showing "load more", loading (2), failed (3,
 * a tap retries) or nothing once no page is left (4). Subclasses create and bind the item rows;
 * positions given to them and to getItem are item positions, not counting the header. A tap on an
 * item row goes to the ItemCallback with the item's position, the item, the view type and the row
 * view's id.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = -2;
    public static final int TYPE_FOOTER = -3;
    public static final int TYPE_LOAD_STATE = -4;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_NO_MORE = 4;

    protected Context context;
    protected ArrayList<T> items = new ArrayList<>();
    protected ItemCallback<T> itemCallback;
    protected OnItemLongClickListener<T> longClickListener;
    /** Round crop for avatars. */
    protected Transformation transformation = new CircleTransformation();
    private HolderFactory headerFactory;
    private HolderFactory footerFactory;
    private ViewFactory viewFactory;
    private int loadState;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this(context);
        setItems(items);
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * viewType is getViewType(position); position counts items only.
     */
    protected abstract void onBindViewHolder(VH holder, int viewType, T item, int position);

    protected int getViewType(int position) {
        return 0;
    }

    /** Replaces the items (null empties the list). */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void addItems(List<T> moreItems) {
        if (moreItems != null && !moreItems.isEmpty()) {
            // The first items also bring the load-state row in.
            boolean rowAppears = viewFactory != null && items.isEmpty();
            int start = getHeaderCount() + items.size();
            items.addAll(moreItems);
            notifyItemRangeInserted(start, moreItems.size());
            if (rowAppears) {
                notifyItemInserted(getItemCount() - 1);
            }
        }
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /** The item at position, null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getDataCount() {
        return items.size();
    }

    public void setItemCallback(ItemCallback<T> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.longClickListener = listener;
    }

    public void setHeaderAdapter(HolderFactory headerFactory) {
        this.headerFactory = headerFactory;
        notifyDataSetChanged();
    }

    /** null removes the footer. */
    public void setFooterFactory(HolderFactory footerFactory) {
        this.footerFactory = footerFactory;
        notifyDataSetChanged();
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        notifyDataSetChanged();
    }

    public void setLoadState(int state) {
        loadState = state;
        if (hasLoadStateRow()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getLoadState() {
        return loadState;
    }

    public int getHeaderCount() {
        return headerFactory == null ? 0 : 1;
    }

    private boolean hasLoadStateRow() {
        return viewFactory != null && !items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size() + (footerFactory == null ? 0 : 1) + (hasLoadStateRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        int position = adapterPosition - getHeaderCount();
        if (position < 0) {
            return TYPE_HEADER;
        } else if (position < items.size()) {
            return getViewType(position);
        } else if (position == items.size() && footerFactory != null) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_STATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return headerFactory.createViewHolder(inflater, parent);
            case TYPE_FOOTER:
                return footerFactory.createViewHolder(inflater, parent);
            case TYPE_LOAD_STATE:
                ItemHolderBase holder = viewFactory.createViewHolder(inflater, parent);
                holder.loadFailedView.setOnClickListener(viewFactory.retryListener);
                return holder;
            default:
                final RecyclerView.ViewHolder row = onCreateViewHolder(inflater, parent, viewType);
                // A row that takes its own taps (a listener, or clickable in its layout) keeps them;
                // a listener set on binding replaces this one.
                if (!row.itemView.isClickable()) {
                    row.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = row.getAdapterPosition() - getHeaderCount();
                            T item = getItem(position);
                            if (itemCallback != null && item != null) {
                                itemCallback.onItemClick(position, item, row.getItemViewType(), view.getId(), new ItemClickInfo2(view));
                            }
                        }
                    });
                }
                return row;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        int viewType = getItemViewType(adapterPosition);
        switch (viewType) {
            case TYPE_HEADER:
                headerFactory.bindViewHolder((HolderBase) holder);
                break;
            case TYPE_FOOTER:
                footerFactory.bindViewHolder((HolderBase) holder);
                break;
            case TYPE_LOAD_STATE:
                ((ItemHolderBase) holder).showState(loadState);
                break;
            default:
                int position = adapterPosition - getHeaderCount();
                onBindViewHolder((VH) holder, viewType, items.get(position), position);
                break;
        }
    }

    /**
     * Told of a tap in an item row: the item's position, the item, a sub-position or view type,
     * what was tapped (an action code or view id) and the tapped view.
     */
    public interface ItemCallback<T> {
        void onItemClick(int position, T item, int subPosition, int action, ItemClickInfo2 info);
    }

    /**
     * Told of a long press in an item row; true when it was handled.
     */
    public interface OnItemLongClickListener<T> {
        boolean deleteItem(int position, int subPosition, T item, int action, int extra);
    }

    /**
     * The view tapped in a row, and its index where the row holds several (an image in a grid).
     */
    public static class ItemClickInfo2 {
        public final int index;
        public final View view;

        public ItemClickInfo2(View view) {
            this(0, view);
        }

        public ItemClickInfo2(int index, View view) {
            this.index = index;
            this.view = view;
        }
    }

    /**
     * A row outside the items (header, footer).
     */
    public static class HolderBase extends RecyclerView.ViewHolder {
        public HolderBase(View itemView) {
            super(itemView);
        }
    }

    /**
     * Makes and binds a header or footer row.
     */
    public abstract static class HolderFactory {
        public abstract HolderBase createViewHolder(LayoutInflater inflater, ViewGroup parent);

        public abstract void bindViewHolder(HolderBase holder);
    }

    /**
     * The load-state row. initViews finds its three views; a tap on the failed view goes to the
     * factory's retry listener.
     */
    public abstract static class ItemHolderBase extends RecyclerView.ViewHolder {
        protected View loadMoreView;
        protected View loadingView;
        protected View loadFailedView;

        public ItemHolderBase(View itemView) {
            super(itemView);
            initViews();
        }

        protected abstract void initViews();

        void showState(int state) {
            loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            loadFailedView.setVisibility(state == STATE_FAILED ? View.VISIBLE : View.GONE);
            loadMoreView.setVisibility(state == STATE_LOADING || state == STATE_FAILED || state == STATE_NO_MORE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Makes the load-state row of an adapter; retryListener hears taps on its failed view.
     */
    public abstract static class ViewFactory {
        protected final BaseRecyclerAdapter adapter;
        protected final View.OnClickListener retryListener;

        public ViewFactory(BaseRecyclerAdapter adapter, View.OnClickListener retryListener) {
            this.adapter = adapter;
            this.retryListener = retryListener;
        }

        public abstract ItemHolderBase createViewHolder(LayoutInflater inflater, ViewGroup parent);
    }

    /**
     * Asks for the next page (onLoadMore, pages counted from 1 for the first) when a list scrolls
     * to its last row, once per page: finishLoading ends the wait, and a list at its end asks no
     * more.
     */
    public abstract static class EndlessScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;
        private final BaseRecyclerAdapter adapter;
        private int page = 1;
        private boolean loading;
        private boolean end;

        public EndlessScrollListener(LinearLayoutManager layoutManager, BaseRecyclerAdapter adapter) {
            this.layoutManager = layoutManager;
            this.adapter = adapter;
        }

        public abstract void onLoadMore(int page);

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !loading && !end && adapter.getDataCount() > 0
                    && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                loading = true;
                adapter.setLoadState(STATE_LOADING);
                onLoadMore(++page);
            }
        }

        /**
         * The asked-for page arrived (success) or failed; isEnd: there is no page after it.
         */
        public void finishLoading(boolean isEnd, boolean success) {
            loading = false;
            if (!success) {
                page--;
            }
            end = isEnd;
            adapter.setLoadState(success ? (isEnd ? STATE_NO_MORE : 0) : STATE_FAILED);
        }

        /** The page last asked for. */
        public void setPage(int page) {
            this.page = page;
        }
    }
}
