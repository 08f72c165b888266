/*
 * Extends the base dynamic-item row holder with a city label and a tag layout, both looked up from
 * the row view, and marks the tag layout with this holder.
 */
package com.calbedor.community.adapter;

import android.view.View;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.view.CircleTagLayout;

public class CityTagViewHolder extends HomeDynamicHolder
{
    public TextView cityView;
    public CircleTagLayout tagsLayout;

    public CityTagViewHolder(View view)
    {
        super(view);
        bindViews(view);
    }
    
    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        cityView = (TextView) v.findViewById(R.id.home_dynamic_item_city);
        tagsLayout = (CircleTagLayout) v.findViewById(R.id.home_dynamic_item_tags_layout);
    }
    
    @Override
    public void attachTags() {
        super.attachTags();
        // The tag is keyed by the layout's own id, so a handler on tagsLayout can read back the
        // owning holder.
        tagsLayout.setTag(R.id.home_dynamic_item_tags_layout, this);
    }
}
