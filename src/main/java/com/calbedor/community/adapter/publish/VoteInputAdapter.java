/*
 * Adapter that shows vote options as plain text rows, one String per row, and installs a
 * LoadingViewFactory built with the click listener given to the constructor. Every view type uses
 * the same vote_input_item layout, and binding only sets the row text.
 */
package com.calbedor.community.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.LoadingViewFactory;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

public class VoteInputAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, String object, int position) {
        bindHolder((VoteInputHolder) holder, viewType, (String) object, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createHolder(inflater, parent, viewType);
    }

    public static class VoteInputHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        public VoteInputHolder(View itemView) {
            super(itemView);
            // The add view in the row layout is always hidden.
            itemView.findViewById(R.id.vote_item_add).setVisibility(View.GONE);
            contentView = (TextView) itemView.findViewById(R.id.vote_item_content);
        }
    }

    public VoteInputAdapter(Context context, View.OnClickListener footerClickListener) {
        super(context);
        // The view factory receives this adapter and the click listener.
        setViewFactory(new LoadingViewFactory(this, footerClickListener));
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    protected VoteInputHolder createHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        View view = inflater.inflate(R.layout.vote_input_item, container, false);
        return new VoteInputHolder(view);
    }

    protected void bindHolder(VoteInputHolder holder, int viewType, String text, int position) {
        holder.contentView.setText(text);
    }

}
