/*
 * Extends the home post holder for reply items. After the base views are bound it puts a fixed
 * label in the city slot and inflates the reply-quote layout into a ViewStub. attachTags then tags
 * the quote view with this holder so click handling can get back to it.
 */
package com.calbedor.community.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.HomeDynamicHolder;

public class DynamicReplyViewHolder extends HomeDynamicHolder {

    public TextView cityView;
    public TextView quoteView;

    public DynamicReplyViewHolder(View view) {
        super(view);
    }

    @Override
    protected void bindViews(View itemView) {
        super.bindViews(itemView);
        cityView = (TextView) itemView.findViewById(R.id.home_dynamic_item_city);
        // the city view is reused here for a fixed label rather than a location.
        cityView.setText("回复了该动态");

        ViewStub quoteViewStub = (ViewStub) itemView.findViewById(R.id.viewstub_dynamic_quote);
        quoteViewStub.setLayoutResource(R.layout.dynamic_quote_for_reply);
        // a ViewStub can be inflated only once, so bindViews must run only once per item view.
        quoteViewStub.inflate();
        quoteView = (TextView) itemView.findViewById(R.id.home_dynamic_item_quote);
    }

    @Override
    public void attachTags() {
        super.attachTags();
        // the tag key is the quote view's own id, so readers must use that same id to get the
        // holder back.
        quoteView.setTag(R.id.home_dynamic_item_quote, this);
    }
}
