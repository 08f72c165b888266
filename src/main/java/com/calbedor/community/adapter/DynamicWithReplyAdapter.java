/*
 * Extends the post feed with comment previews and a compact layout for type 3. Type 3 rows get
 * their own holder that binds only the content text. Types 0 and 2 both build a ReplyViewHolder
 * and get comment previews on bind, but only type 0 forwards comment-list taps to the shared item
 * listener. Hot replies (type 1) are built and bound entirely by DynamicAdapter.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.contract2.DynamicItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;

public class DynamicWithReplyAdapter extends DynamicAdapter<DynamicAndReplyModel> {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, DynamicAndReplyModel item, int position) {
        // The cast keeps the call on the DynamicAndReplyModel overload below.
        bindDynamicData((HomeDynamicHolder) holder, viewType, (DynamicAndReplyModel) item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return createViewHolder(layoutInflater, parent, viewType);
    }

    public DynamicWithReplyAdapter(Context context, @android.support.annotation.NonNull DynamicItemView dynamicListener, View.OnClickListener retryListener) {
        super(context, dynamicListener, retryListener);
    }

    @Override
    protected HomeDynamicHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        HomeDynamicHolder ret;
        // 3: 热门动态
        if (viewType == 3) {
            // Type 3 bypasses DynamicAdapter's createViewHolder, so bindListeners is not called
            // and no listeners are attached to these rows.
            ret = new HotViewHolder(inflater.inflate(R.layout.dynamic_hot_list_item, parent, false));
        } else {
            ret = super.createViewHolder(inflater, parent, viewType);
        }
        return ret;
    }

    @Override
    protected CityTagViewHolder createHomeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The returned ReplyViewHolder is what bindDynamicData and bindListeners later cast type 0
        // rows to.
        return new ReplyViewHolder(inflater.inflate(R.layout.dynamic_with_reply_list_item, parent, false));
    }

    @Override
    protected void bindDynamicData(HomeDynamicHolder holder, int viewType, DynamicAndReplyModel model, int position) {
        // A null model is skipped entirely.
        if (model != null) {
            // Hot rows set only their content text, and none of the base bindings run for them.
            if (viewType == 3) {
                ((HotViewHolder) holder).content.setText(model.getSpannedContent());
            } else {
                super.bindDynamicData(holder, viewType, model, position);

                // Hot replies use DynamicReplyViewHolder and have no comment list, so they skip
                // this step.
                if (viewType != 1) {
                    ReplyViewHolder replyHolder = (ReplyViewHolder) holder;

                    if (model.hasComments()) {
                        replyHolder.replyLayout.setVisibility(View.VISIBLE);
                        // The comment adapter is built on first bind and afterwards only receives
                        // new items, the same reuse pattern as the image grid.
                        CommentListAdapter adapter = (CommentListAdapter) replyHolder.replyLayout.getItemAdapter();
                        if (adapter == null) {
                            replyHolder.replyLayout.setItemAdapter(new CommentListAdapter(context, model.getComments()));
                        } else {
                            adapter.setItems(model.getComments());
                            replyHolder.replyLayout.refreshItems();
                        }
                    } else {
                        replyHolder.replyLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void bindListeners(HomeDynamicHolder holder, int viewType) {
        super.bindListeners(holder, viewType);

        // Only type 0 rows forward comment-list taps. DynamicViewItemClickListener recognises them
        // by the reply layout id.
        if (viewType == 0) {
            ((ReplyViewHolder) holder).replyLayout.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Scans only the data items and returns the index of the first whose getId() equals the
     * argument, or -1. Example: ids 10, 20, 30 with argument 20 return 1.
     */
    public int findPositionById(long uId) {
        int count = getDataCount();
        for (int i = 0; i < count; i++) {
            long id = ((DynamicAndReplyModel) getItem(i)).getId();
            if (uId == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holder for type 3 rows. Its bindViews looks up only the content view.
     */
    class HotViewHolder extends HomeDynamicHolder {

        public HotViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindViews(View view) {
            content = (TextView) view.findViewById(R.id.dynamic_item_hot_content);
        }
    }
}
