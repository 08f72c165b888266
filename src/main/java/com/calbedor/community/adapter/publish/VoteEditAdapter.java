/*
 * Adapter for editing the options of a vote. Each VoteModel is shown as an option row with a
 * delete view, or as an add-button row when its vote item id is -100. The model's vote item id
 * doubles as the view type, which createHolder uses to choose the layout and the holder. Taps on a
 * row or on its delete view go through VoteItemClickListener to the item callback held by the base
 * adapter.
 */
package com.calbedor.community.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.VoteModel;

/**
 * Vote Edit Adapter
 */

public class VoteEditAdapter extends BaseRecyclerAdapter<VoteModel, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, VoteModel object, int position) {
        bindHolder((VoteEditHolder) holder, viewType, (VoteModel) object, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createHolder(inflater, parent, viewType);
    }

    /**
     * One label per row for positions 0 to 9, placed in the hint of an empty option; it covers
     * only those ten positions.
     */
    private static final String[] CHINESE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public VoteEditAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getViewType(int position) {
        VoteModel model = (VoteModel) getItem(position);
        // Falls back to the base view type when getItem returns null.
        if (model != null) {
            return model.getVoteItemId();
        }
        return super.getViewType(position);
    }

    /**
     * Package access to the base adapter's item callback, for VoteItemClickListener.
     */
    ItemCallback<VoteModel> getItemCallback() {
        return itemCallback;
    }

    protected VoteEditHolder createHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        View view;
        // -100 marks the add-button row; any other view type gets an option row.
        if (viewType == -100) {
            view = inflater.inflate(R.layout.vote_edit_btn_item, container, false);
            return new VoteAddHolder(view);
        } else {
            view = inflater.inflate(R.layout.vote_edit_item, container, false);
            return new VoteEditHolder(view);
        }
    }

    protected void bindHolder(VoteEditHolder holder, int viewType, VoteModel item, int position) {
        // A new listener on each bind captures the current position, model and view type, and the
        // view type is passed as the listener's index.
        holder.itemView.setOnClickListener(new VoteItemClickListener(this, position, item, viewType, holder));
        // The add row only sets its label and color, and its delete view gets no listener.
        if (viewType == -100) {
            ((VoteAddHolder) holder).addButton.setText(R.string.vote_item_add_hint);
            ((VoteAddHolder) holder).addButton.setTextColor(context.getResources().getColor(R.color.c_5_666666));
        } else {
            // Row taps and delete taps share the listener type and are told apart by the id of the
            // tapped view.
            holder.deleteView.setOnClickListener(new VoteItemClickListener(this, position, item, viewType, holder));
            // An empty option shows the hint with its position label, e.g. position 2 takes the
            // third label, in one color resource; otherwise it shows the content in another.
            if (TextUtils.isEmpty(item.getVoteContent())) {
                holder.contentView.setText(context.getString(R.string.vote_item_hint, CHINESE_NUMBERS[position]));
                holder.contentView.setTextColor(context.getResources().getColor(R.color.c_9_cccccc));
            } else {
                holder.contentView.setText(item.getVoteContent());
                holder.contentView.setTextColor(context.getResources().getColor(R.color.c_4_333333));
            }
        }
    }

    /**
     * Holds the option text view and the delete view, both found in the row layout.
     */
    public static class VoteEditHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        View deleteView;

        public VoteEditHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.vote_item_content);
            deleteView = itemView.findViewById(R.id.vote_item_delete);
        }

    }

    /**
     * Add-button row. It inherits the contentView and deleteView lookups, but bindHolder uses only
     * addButton for it.
     */
    public static class VoteAddHolder extends VoteEditHolder {

        TextView addButton;

        public VoteAddHolder(View itemView) {
            super(itemView);
            addButton = (TextView) itemView.findViewById(R.id.vote_item_add);
        }
    }
}
