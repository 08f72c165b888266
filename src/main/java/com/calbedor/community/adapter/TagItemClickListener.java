/*
 * Handles taps on a tag in the detail adapter's tags row. It builds a new ItemClickListener of the
 * owner for that holder with action code 6 and the tapped index, then passes it the click.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

/** 
 * 类描述：item事件监听包装类
 */
class TagItemClickListener implements ClickableItemView.OnItemClickListener {
    
    final DynamicDetailAdapter.TagsHolder holder;
    final DynamicDetailAdapter owner;
    
    TagItemClickListener(DynamicDetailAdapter owner, DynamicDetailAdapter.TagsHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(ClickableItemView itemView, View view, int index)
    {
        // Returns early when the item from holder.getAdapterPosition() or its dynamic is missing.
        DynamicDetailAdapter.DetailItem model = owner.getItem(holder.getAdapterPosition());
        if(model==null||model.dynamic==null){
            return;
        }
        // A null tag list ends the tap. Otherwise tags.get(index) runs first, so an index beyond
        // the list throws before any listener is built.
        ArrayList<DynamicAndReplyModel.DynamicTag> tags = model.dynamic.getTagList();

        if (tags == null)
        {
            return;
        } else{
              DynamicAndReplyModel.DynamicTag tag = tags.get(index);
              owner.new ItemClickListener(
              		holder,
              		6,
               index).onClick(view);
        }
    }
    
}
