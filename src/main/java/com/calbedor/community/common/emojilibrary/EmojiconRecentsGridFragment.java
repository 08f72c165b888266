/*
 * Shows recently used emojicons in a grid whose adapter is built around the EmojiconRecentsManager
 * instance. A click pushes the emojicon into that manager and refreshes the grid. The adapter
 * exists only between onViewCreated and onDestroyView, so a click outside that window updates the
 * manager without any refresh.
 */
package com.calbedor.community.common.emojilibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.calbedor.community.common.ResourceIds;
import com.calbedor.community.common.emojilibrary.adapter.EmojiconGridAdapter;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.emojilibrary.manager.EmojiconRecentsManager;

public class EmojiconRecentsGridFragment extends EmojiconGridFragment implements EmojiconClickListener {

    private ArrayAdapter<Emojicon> adapter;

    protected static EmojiconRecentsGridFragment newInstance() {
        return newInstance(false);
    }

    protected static EmojiconRecentsGridFragment newInstance(boolean useSystemDefault) {
        EmojiconRecentsGridFragment f = new EmojiconRecentsGridFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        EmojiconRecentsManager manager = EmojiconRecentsManager.getInstance(rootView.getContext());
        // The manager obtained from getInstance is handed to the adapter, and onEmojiconClicked
        // pushes into the manager returned by getInstance.
        adapter = new EmojiconGridAdapter(rootView.getContext(), ResourceIds.Layout2.emojicon_item, ResourceIds.id.emojicon_icon, manager, null);
        GridView gridView = (GridView) rootView.findViewById(ResourceIds.id.Emoji_GridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter here makes the null check in onEmojiconClicked skip the refresh
        // once the grid is gone.
        adapter = null;
    }

    @Override
    public void onEmojiconClicked(Context context, Emojicon emojicon) {
        EmojiconRecentsManager manager = EmojiconRecentsManager.getInstance(context);
        // Push first, so the following notifyDataSetChanged can show the new entry.
        manager.push(emojicon);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
