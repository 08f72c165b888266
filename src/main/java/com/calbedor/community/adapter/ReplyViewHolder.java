/*
 * Row holder that extends the city-and-tags holder with a reply layout looked up from the row
 * view. It marks that layout with the holder, keyed by the layout's own id, so reply handlers can
 * reach the row.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.view.ReplyLinearLayout;

public class ReplyViewHolder extends CityTagViewHolder
{
    public ReplyLinearLayout replyLayout;
    
    public ReplyViewHolder(View view)
    {
        super(view);
    }
    
    @Override
    protected void bindViews(View v){
        super.bindViews(v);
        replyLayout = (ReplyLinearLayout) v.findViewById(R.id.home_dynamic_item_reply_layout);
    }
    /**
     * 附加标签Tag
     * 
     */
    @Override
    public void attachTags() {
        super.attachTags();
        replyLayout.setTag(R.id.home_dynamic_item_reply_layout, this);
    }
    
   
}
