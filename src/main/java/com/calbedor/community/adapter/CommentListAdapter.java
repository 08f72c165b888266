/*
 * Renders a list of DynamicAndReplyModel replies as single TextViews, each showing the model's
 * spanned comment. getView reuses a passed-in convertView and only inflates, styles and attaches
 * the link movement method for new rows, so recycled rows keep those settings and only receive
 * fresh text. getCount, getItem and getModel all read the items list held by BaseListAdapter.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.BaseListAdapter;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.textlink.TextLinkHelper;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter{
    LayoutInflater inflater;
    
    @Override
    public Object getItem(int position) {
        // Returns the same object as getModel, so the same cast rule applies.
        return getModel(position);
    }
    public CommentListAdapter(Context context,List models) {
        super(context,models);
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null items list reports zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }
    /**
     * items must hold DynamicAndReplyModel entries, otherwise this cast throws.
     */
    public DynamicAndReplyModel getModel(int position) {
        return (DynamicAndReplyModel) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        TextView view = null;
        if (convertView == null) {
            view = (TextView) inflater.inflate(R.layout.item_dynamic_reply, parent, false);
            view.setBackgroundResource(R.drawable.bg_topic_reply_item_selector);
            // Background and movement method are set only on first inflation because a recycled
            // view already carries them; the movement method lets link spans in the comment
            // respond to taps.
            view.setMovementMethod(TextLinkHelper.getInstance());
        } else {
            view = (TextView) convertView;
        }
        // Text is replaced on every bind, so a recycled row never shows the previous model's
        // comment.
        view.setText(getModel(position).getSpannedComment());
        // Applied on every bind, to new and recycled views alike.
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

}
