/*
 * A dynamic-list adapter over DynamicAndReplyModel items that adds a lookup of a row's position by
 * item id.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.view.View;

import com.calbedor.community.contract2.DynamicItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;

public class DynamicIdIndexAdapter extends DynamicAdapter<DynamicAndReplyModel>
{
    
    public DynamicIdIndexAdapter(Context context, @android.support.annotation.NonNull DynamicItemView presenter, View.OnClickListener listener) {
        super(context, presenter, listener);

    }

   

    /**
     * Scans rows from the start and returns the index of the first item whose id equals id. It
     * returns -1 when nothing matches or the list is empty; for ids 7, 9, 9, id 9 gives 1.
     */
    protected int findPosition(long id) {
        int count = getDataCount();
        int position = -1;
        for(int i=0;i<count;i++) {
            if(id == getItem(i).getId()) {
                position = i;
                break;
            }
        }
        return position;
    }
    
   
}
