/*
 * Checks that a tap on a draft row's delete button reaches the adapter's item callback with that
 * row's position, its draft and the button's id as the action.
 */
package com.calbedor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.manager.drafts.Cache;
import com.calbedor.community.manager.drafts.DynamicCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * A draft row's delete button asks to delete that draft.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsAdapterTest {

    @Test
    public void theDeleteButtonAsksToDeleteItsDraft() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        DraftsAdapter adapter = new DraftsAdapter(activity);
        final List<Object> asked = new ArrayList<Object>();
        // The callback stores position, item and action in that order, as three flat entries.
        adapter.setItemCallback(new BaseRecyclerAdapter.ItemCallback<Cache>() {
            @Override
            public void onItemClick(int position, Cache item, int subPosition, int action, BaseRecyclerAdapter.ItemClickInfo2 info) {
                asked.addAll(Arrays.asList(position, item, action));
            }
        });
        List<Cache> drafts = new ArrayList<Cache>();
        for (String text : new String[]{"草稿一", "草稿二"}) {
            DynamicCache draft = new DynamicCache();
            draft.setText(text);
            // Each draft gets an empty image list rather than none.
            draft.setImages(new ArrayList<Image>());
            drafts.add(draft);
        }
        adapter.setItems(drafts);
        list.setAdapter(adapter);
        // Without a measure and a layout the RecyclerView creates no view holder for position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.drafts_item_del).performClick();

        assertEquals(3, asked.size());
        assertEquals(1, asked.get(0));
        assertSame(drafts.get(1), asked.get(1));
        // The action reported is the view id of the clicked button.
        assertEquals(R.id.drafts_item_del, asked.get(2));
    }
}
